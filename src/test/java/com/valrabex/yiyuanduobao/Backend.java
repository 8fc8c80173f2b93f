package com.valrabex.yiyuanduobao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.UserInfoVo;
import com.valrabex.mvp.network.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * The backend stand-in for tests: started once per JVM on a free port of 127.0.0.1, with the
 * app's settings (shop.host, update.url) pointed at it before the app reads them.
 */
public final class Backend {
    private static StubServer server;

    /**
     * The server starts and the properties are set only on the first call. Later calls return the
     * same server for the whole JVM.
     */
    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("shop.host", server.baseUrl());
            System.setProperty("update.url", server.baseUrl() + "/app/index/app");
        }
        return server;
    }

    /**
     * A fresh start for each test: the previous test's requests finished and their replies,
     * queued for the main thread, dropped (they belong to that test's screens); the seed data
     * again, and a new cookie store (a call keeps the store it started with, so a late reply of
     * the previous test cannot set this test's session).
     */
    public static void reset() throws InterruptedException {
        // Waits at most 5 s for running calls. After that the reset goes on even with calls still
        // running.
        long deadline = System.currentTimeMillis() + 5000;
        while (HttpUtils.getOkHttpClient().getDispatcher().getRunningCallCount() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Drops replies already posted to the main thread. A null token removes every callback and
        // message.
        MainApplication.getMainHandler().removeCallbacksAndMessages(null);
        get().reset();
        HttpUtils.getOkHttpClient().setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    /** Logs in on the stand-in (the app's HTTP client keeps the session) and in the app's state. */
    public static UserInfoVo login(String mobile, String password) throws Exception {
        Request request = new Request.Builder().url(get().baseUrl() + "/api/login")
                .post(new FormEncodingBuilder().add("identity", mobile).add("password", password).add("rem", "1").build())
                .build();
        // Sent through the app's own client, so the session cookie lands in the cookie store the
        // app uses.
        JSONObject reply = new JSONObject(HttpUtils.getOkHttpClient().newCall(request).execute().body().string());
        if (reply.optInt("status") != 1) {
            throw new AssertionError("login refused: " + reply);
        }
        UserInfoVo user = new UserInfoVo(reply.optJSONObject("list"));
        // The app's login state is set directly, since this request bypasses the app's login
        // screen.
        MainApplication.getInstance().setUserInfoVo(user);
        MainApplication.getInstance().setIsLogin(true);
        return user;
    }

    /** The seeded account. */
    public static UserInfoVo login() throws Exception {
        return login("13800000000", "123456");
    }

    /** The seeded turn with this number as the stand-in holds it (its seed times made absolute). */
    public static JSONObject turn(String turnNo) throws Exception {
        JSONArray turns = get().store.data.getJSONArray("turns");
        for (int i = 0; i < turns.length(); i++) if (turns.getJSONObject(i).getString("turn_no").equals(turnNo)) return turns.getJSONObject(i);
        return null;
    }

    /** No request of the app in flight (a cached reply may show before the network's). */
    public static boolean idle() {
        Dispatcher d = HttpUtils.getOkHttpClient().getDispatcher();
        // Queued calls count too: a call waiting for a dispatcher slot has not started yet.
        return d.getRunningCallCount() == 0 && d.getQueuedCallCount() == 0;
    }

    /** Runs the main looper until the condition holds: replies arrive on OkHttp's threads. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // The condition is checked on the test thread. Replies are posted by OkHttp's threads and
        // run by the idle below.
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting; requests running "
                        + HttpUtils.getOkHttpClient().getDispatcher().getRunningCallCount() + ", queued "
                        + HttpUtils.getOkHttpClient().getDispatcher().getQueuedCallCount());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs whatever the condition's last change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
