/*
 * Selects whether DataLoader.doRequest sends a GET or a POST request.
 */
package com.valrabex.mvp.dataloader;

/**
 * 请求方式
 */
public enum RequestType {
    GET, POST
}
