/*
 * Declares what a data source must offer: asynchronous GET or POST requests with a cache lifetime,
 * multipart uploads and downloads that all report to a ResponseListener, plus reading and writing
 * cached responses keyed by URL.
 */
package com.valrabex.mvp.dataloader;

import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.CacheResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * 数据加载接口
 */
public interface DataLoader {

    void doRequest(String url, Map<String, String> params, RequestType requestType, long cacheTime, ResponseListener responseListener);

    void upload(String url, Map<String, ?> params, ResponseListener responseListener);

    void download(String saveFileUrl, Map<String, String> params, String filePath, ResponseListener responseListener);

    CacheResult readFromCache(String url, long cacheValidTime);

    boolean writeToCache(String url, String data);

    boolean writeToCache(String url, JSONObject data);
}
