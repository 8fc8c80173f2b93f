/*
 * Holds a single flag telling subscribers whether a network connection is available.
 */
package com.valrabex.mvp.reveiver;

/**
 * 网络状态变化事件（EventBus）
 */
public class NetworkStateEvent {
    public boolean hasNetworkConnected;

    public NetworkStateEvent(boolean hasNetworkConnected) {
        this.hasNetworkConnected = hasNetworkConnected;
    }
}
