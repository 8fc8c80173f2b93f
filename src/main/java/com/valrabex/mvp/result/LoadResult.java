/*
 * Describes one finished network request: its outcome code, its URL, and either the parsed JSON or
 * the exception. It can also carry an HTTP status, a message and a flag marking data served from
 * the cache.
 */
package com.valrabex.mvp.result;

import org.json.JSONObject;

/**
 * 网络请求结果：1 成功，2 请求或解析错误，3 超时，4 无网络
 */
public class LoadResult {
    private short resultCode;
    private String url;
    private JSONObject dataObject;
    private Exception errorObject;
    /**
     * Starts false; callers set it when the data came from the cache rather than from the network.
     */
    private boolean isCacheData;
    private int statusCode;
    private String message;

    /**
     * The other constructors call this one first; fields they do not set stay null, false or zero
     * until a setter assigns them.
     */
    public LoadResult(short resultCode, String url) {
        this.resultCode = resultCode;
        this.url = url;
    }

    public LoadResult(short resultCode, String url, JSONObject dataObject) {
        this(resultCode, url);
        this.dataObject = dataObject;
    }

    public LoadResult(short resultCode, String url, Exception errorObject) {
        this(resultCode, url);
        this.errorObject = errorObject;
    }

    public short getResultCode() {
        return resultCode;
    }

    public void setResultCode(short resultCode) {
        this.resultCode = resultCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JSONObject getDataObject() {
        return dataObject;
    }

    public void setErrorObject(Exception errorObject) {
        this.errorObject = errorObject;
    }

    public boolean isCacheData() {
        return isCacheData;
    }

    public void setIsCacheData(boolean isCacheData) {
        this.isCacheData = isCacheData;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
