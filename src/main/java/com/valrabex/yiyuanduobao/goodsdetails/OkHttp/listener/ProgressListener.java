/*
 * Callback reporting bytes transferred, total length, and whether the transfer is done.
 */
package com.valrabex.yiyuanduobao.goodsdetails.OkHttp.listener;

/**
 * 进度监听
 */
public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
