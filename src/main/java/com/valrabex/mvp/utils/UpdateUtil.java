/*
 * Asks an update server whether a newer app version exists and, if so, shows a dialog offering to
 * download it. checkUpdate stores the context, posts the current version code and parses the JSON
 * reply in the HTTP callback. It passes the outcome to a static handler as a message and leaves
 * the description in a static field. The handler builds the dialog from the shared static context,
 * url and message, then shows it one second later. The positive button starts DownloadService with
 * the url. All of this state is static, so a later check replaces the context and text that an
 * earlier dialog still pending would use.
 */
package com.valrabex.mvp.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.R;
import com.valrabex.mvp.network.HttpUtils;
import com.valrabex.mvp.service.DownloadService;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtil {
    private static Handler handler = new MyHandler();
    private static String message;
    private static Context mContext;
    private static String url;
    public static DialogPlus mDialog;

    /**
     * showMsg only controls whether the up-to-date case produces a toast. With no update and
     * showMsg false, the message is still sent with what left at 0, and the handler ignores it.
     */
    public static void checkUpdate(Context context, final boolean showMsg) {
        mContext = context;
        Map<String, String> map = new HashMap<>(4);
        map.put("version", String.valueOf(PackageUtils.getVersionCode()));
        LogUtils.e("检查更新----------------------" + String.valueOf(PackageUtils.getVersionCode()));

        // The endpoint is read from the update.url system property, with the built-in address used
        // when the property is unset.
        HttpUtils.post(System.getProperty("update.url", "http://www.update-server.example/app/index/app"), map, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.e("检查更新失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // The reply is expected to be JSON with has, url and description fields. A
                    // body that does not parse is logged in the JSONException branch, and no
                    // message reaches the handler.
                    JSONObject object = new JSONObject(response.body().string());
                    LogUtils.e("检查更新----------------------" + object);
                    Message msg = new Message();
                    if (object.optBoolean("has")) {
                        msg.what = 1000;
                        msg.obj = object.optString("url");
                        // The description travels through a static field because the message's obj
                        // already carries the download url.
                        UpdateUtil.message = object.optString("description");
                        MainApplication.getInstance().setUpdate(true);
                    } else if (!object.optBoolean("has") && showMsg) {
                        msg.what = 1001;
                        msg.obj = "当前版本已是最新版本";
                        MainApplication.getInstance().setUpdate(false);
                    }
                    handler.sendMessage(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e("检查更新----------------------JSONException" + e);
                }
            }
        });
    }


    static class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, so the default callback and handleMessage path still
            // work before the update handling is applied.
            super.dispatchMessage(msg);
            if (msg.what == 1000) {
                url = msg.obj.toString();
                mDialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(R.layout.dialog_version))
                        .setGravity(Gravity.CENTER).setOnBackPressListener(new OnBackPressListener() {
                            @Override
                            public void onBackPressed(DialogPlus dialogPlus) {
                                mDialog.dismiss();
                            }
                        }).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                if (view.getId() == R.id.positiveButton) {
                                    if (url != null) {
                                        Intent intent = new Intent(mContext, DownloadService.class);
                                        intent.putExtra("url", url);
                                        mContext.startService(intent);
                                    }
                                    mDialog.dismiss();
                                } else {
                                    mDialog.dismiss();
                                }
                            }
                        })
                        .setBackgroundColorResId(android.R.color.transparent).setCancelable(false).create();
                TextView text = (TextView) mDialog.getHolderView().findViewById(R.id.message);
                text.setText(message);
                // The dialog is built right away but shown one second later through the same
                // handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.show();
                    }
                }, 1000);
            } else if (msg.what == 1001) {
                // For 1001, obj holds the up-to-date text set in checkUpdate.
                ToastUtil.showShort(msg.obj.toString());
            }
        }
    }
}
