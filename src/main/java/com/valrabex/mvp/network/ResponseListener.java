package com.valrabex.mvp.network;

import com.valrabex.mvp.result.LoadResult;

/**
 * @Description 网络请求响应监听
 */
public interface ResponseListener {

    /**
     * 错误回调
     *
     * @param errorResult
     */
    void onError(LoadResult errorResult);

    /**
     * 成功回调
     *
     * @param successResult
     */
    void onSuccess(LoadResult successResult);
}
