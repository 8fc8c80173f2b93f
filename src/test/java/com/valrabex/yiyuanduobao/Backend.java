package com.valrabex.yiyuanduobao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * The backend stand-in for tests: started once per JVM on a free port of 127.0.0.1, with the
 * app's settings (shop.host, update.url) pointed at it before the app reads them.
 */
public final class Backend {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("shop.host", server.baseUrl());
            System.setProperty("update.url", server.baseUrl() + "/app/index/app");
        }
        return server;
    }

    /** Runs the main looper until the condition holds: replies arrive on OkHttp's threads. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
