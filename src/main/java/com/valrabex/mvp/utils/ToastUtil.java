/*
 * Shows short or long toasts with the application context or a given one. show hands Toast
 * creation to UIUtils.runInMainThread, which runs it at once on the main thread and posts it from
 * any other thread.
 */
package com.valrabex.mvp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具，可在任意线程调用
 */
public class ToastUtil {

    public static void showShort(String msg) {
        show(UIUtils.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(UIUtils.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }
}
