/*
 * Robolectric tests that drive requests through MvpBasePresenter, BaseDataLoader and HttpUtils,
 * either to the shared Backend server or to a one-off local HttpServer, and check what reaches the
 * view or listener. A presenter subclass fixes the URL, and a recording view logs its callbacks.
 * request() joins them, loads, and pumps the main looper through Backend.await until onError
 * arrives. tearDown stops the local server and restores the shared OkHttp client's 20-second read
 * timeout, which the timeout case shortens.
 */
package com.valrabex.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.valrabex.mvp.dataloader.BaseDataLoader;
import com.valrabex.mvp.network.HttpUtils;
import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.DiskCacheUtils;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Requests through MvpBasePresenter, BaseDataLoader and HttpUtils, their error codes, the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    /**
     * One server at a time; errorCodes calls tearDown between cases before local() replaces it.
     */
    private HttpServer local;

    static class Presenter extends MvpBasePresenter<BaseVo, MvpView<BaseVo>> {
        final String url;

        Presenter(String url) {
            this.url = url;
        }

        @Override
        protected String getRequestURL() {
            return url;
        }

        @Override
        public BaseVo parseDataVo(JSONObject dataObject) {
            return dataObject.optInt("status") == 1 ? new BaseVo() : null;
        }

        @Override
        protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
            ResponseResult result = new ResponseResult();
            result.setUrl(url);
            return result;
        }
    }

    /**
     * Records callbacks as strings in arrival order and keeps the last error, which request()
     * polls for.
     */
    static class View implements MvpView<BaseVo> {
        final List<String> calls = new ArrayList<>();
        LoadResult error;

        public int getViewLayout() {
            return 0;
        }

        public void onLoading() {
            calls.add("loading");
        }

        public void onStopLoading() {
            calls.add("stop");
        }

        public void showContentView(String tag, BaseVo data) {
            calls.add("content " + tag);
        }

        public void dispatchResponseResult(ResponseResult responseResult) {
            calls.add("other " + responseResult.getUrl());
        }

        public void onError(LoadResult errorResult) {
            error = errorResult;
        }
    }

    @After
    public void tearDown() {
        if (local != null) {
            local.stop(0);
        }
        // The client is shared across tests, so a shortened timeout would otherwise carry into
        // later ones.
        HttpUtils.getOkHttpClient().setReadTimeout(20, TimeUnit.SECONDS);
    }

    /** A server of this test's own answering every path with the given status, type and body after a delay. */
    private String local(final int status, final String type, final String body, final long delay) throws Exception {
        // Port 0 lets the system pick a free port; the returned URL reads the real port back from
        // getAddress.
        local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The sleep comes before any headers are sent, so a delay longer than the client's read
        // timeout makes the read time out. The content length counts UTF-8 bytes, not characters.
        local.createContext("/", ex -> {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ignored) {
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        local.start();
        return "http://127.0.0.1:" + local.getAddress().getPort() + "/x";
    }

    private LoadResult request(String url) throws Exception {
        Presenter presenter = new Presenter(url);
        final View view = new View();
        presenter.attachView(view);
        presenter.loadData(null);
        // Only onError ends the wait, so this helper suits failing URLs; a successful reply would
        // hit Backend.await's 10-second limit.
        Backend.await(() -> view.error != null);
        return view.error;
    }

    @Test
    public void ownUrlReachesContentOtherUrlReachesDispatch() throws Exception {
        String base = Backend.get().baseUrl();
        Presenter presenter = new Presenter(base + "/api/getHelp");
        final View view = new View();
        presenter.attachView(view);
        presenter.loadData(null);
        Backend.await(() -> view.calls.contains("content " + base + "/api/getHelp"));
        // onStopLoading is expected before showContentView, since the content entry comes after
        // index 1.
        assertEquals("loading", view.calls.get(0));
        assertEquals("stop", view.calls.get(1));

        // Reuses the presenter as the listener for a request to another URL, which must come back
        // through dispatchResponseResult instead of showContentView.
        new BaseDataLoader().doRequest(base + "/api/getClassify", null, com.valrabex.mvp.dataloader.RequestType.GET, presenter);
        Backend.await(() -> view.calls.contains("other " + base + "/api/getClassify"));
    }

    @Test
    public void errorCodes() throws Exception {
        // A 404 and a 200 whose body is not JSON both expect result code 2.
        LoadResult notFound = request(local(404, "application/json", "{}", 0));
        assertEquals(2, notFound.getResultCode());
        // Stops this server before local() opens the next one; tearDown runs again after the test.
        tearDown();

        LoadResult unparsable = request(local(200, "application/json", "<html>", 0));
        assertEquals(2, unparsable.getResultCode());
        tearDown();

        // A 300 ms read timeout against a 1500 ms reply delay forces a timeout, expected as code 3
        // together with a toast.
        HttpUtils.getOkHttpClient().setReadTimeout(300, TimeUnit.MILLISECONDS);
        LoadResult timeout = request(local(200, "application/json", "{}", 1500));
        assertEquals(3, timeout.getResultCode());
        assertEquals("网络连接不稳定，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request is expected to fail with code 4 and a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(4, request(Backend.get().baseUrl() + "/api/getHelp").getResultCode());
        assertEquals("没有可用的网络，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void diskCacheWithinItsTimeIsDeliveredFirstAndFlagged() throws Exception {
        final String url = local(200, "application/json", "{\"status\":1,\"n\":2}", 300);
        // The cache holds n=1 while the server answers n=2 after 300 ms, so the cached copy can be
        // delivered first.
        DiskCacheUtils.writeDataToDiskCache(url, "{\"status\":1,\"n\":1}");
        final List<LoadResult> results = new ArrayList<>();
        ResponseListener listener = new ResponseListener() {
            public void onError(LoadResult errorResult) {
                results.add(errorResult);
            }

            public void onSuccess(LoadResult successResult) {
                results.add(successResult);
            }
        };
        new BaseDataLoader().doRequest(url, null, com.valrabex.mvp.dataloader.RequestType.GET, 60, listener);
        Backend.await(() -> results.size() == 2);
        // Expected order: the cached n=1 flagged isCacheData, then the network's n=2 without the
        // flag.
        assertTrue(results.get(0).isCacheData());
        assertEquals(1, results.get(0).getDataObject().getInt("n"));
        assertFalse(results.get(1).isCacheData());
        assertEquals(2, results.get(1).getDataObject().getInt("n"));

        // After 1.1 s, an entry checked with a limit of 1 is no longer valid while one checked
        // with 60 still is, so the second argument works as a maximum age.
        Thread.sleep(1100);
        assertFalse(new BaseDataLoader().readFromCache(url, 1).valid);
        assertTrue(new BaseDataLoader().readFromCache(url, 60).valid);
    }
}
