/*
 * Sends every HTTP call through one shared OkHttp client, configured once in a static block with a
 * 15 s connect timeout and 20 s read and write timeouts. get puts parameters in the query string,
 * post sends them as a URL-encoded form, upload builds a multipart form, and download is simply
 * get. All of them go through enqueue, so each call is asynchronous and its Callback runs on an
 * OkHttp worker thread, not the main thread. isNetWorkConnected asks the system connectivity
 * service through the application instance.
 */
package com.valrabex.mvp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrabex.mvp.MainApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求工具（OkHttp），每个请求以不带参数的url为tag，可按url取消；
 * 客户端保存cookie，服务器的会话得以保持
 */
public class HttpUtils {

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    static {
        okHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(20, TimeUnit.SECONDS);
        // A null store means the default in-memory cookie store, so cookies are lost when the
        // process ends; ACCEPT_ALL takes cookies from any host.
        okHttpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static boolean isNetWorkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    public static void get(String url, Map<String, String> params, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).tag(url).build(), callback);
    }

    public static void post(String url, Map<String, String> params, Callback callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field rather than dropped, e.g. {name=null}
                // posts name=.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).tag(url).post(builder.build()).build(), callback);
    }

    /**
     * 表单上传，File类型的值作为文件
     */
    public static void upload(String url, Map<String, ?> params, Callback callback) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    File file = (File) value;
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    // Every other value, null included, is sent as its String.valueOf text, so a
                    // null value becomes the text "null".
                    builder.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
        }
        enqueue(new Request.Builder().url(url).tag(url).post(builder.build()).build(), callback);
    }

    public static void download(String url, Map<String, String> params, Callback callback) {
        get(url, params, callback);
    }

    private static void enqueue(Request request, Callback callback) {
        okHttpClient.newCall(request).enqueue(callback);
    }
}
