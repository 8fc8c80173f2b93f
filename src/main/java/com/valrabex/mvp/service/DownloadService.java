/*
 * When started with a URL extra, it deletes any earlier update.apk in the external cache
 * directory, or in the internal one when there is none. It downloads the file through HttpUtils
 * and writes it on OkHttp's callback thread. It then opens the package installer on the main
 * thread. Each start ends with stopSelf(startId) on failure or after handing off to the installer.
 */
package com.valrabex.mvp.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.valrabex.mvp.network.HttpUtils;
import com.valrabex.mvp.utils.FileUtils;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * 下载新版本安装包（extra "url"），完成后打开安装界面
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra ends this start at once; START_NOT_STICKY keeps the
        // system from restarting the service with a null intent.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "update.apk");
        apk.delete();
        ToastUtil.showShort("正在下载新版本");
        HttpUtils.download(url, null, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.e("下载失败" + e);
                ToastUtil.showShort("下载失败");
                stopSelf(startId);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx reply takes the failure path, e.g. a 404 logs "下载失败" followed by
                    // "HTTP 404" and shows the failure toast.
                    onFailure(response.request(), new IOException("HTTP " + response.code()));
                    return;
                }
                FileUtils.writeFile(response.body().byteStream(), apk.getAbsolutePath(), false);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        // NEW_TASK is required because a Service has no activity task to start the
                        // installer in.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(install);
                        stopSelf(startId);
                    }
                });
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
