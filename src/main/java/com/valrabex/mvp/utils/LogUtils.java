/*
 * Writes messages to Android's log under one tag. String.valueOf turns a null message into the
 * text "null", and the Throwable overload logs the exception's text together with its stack trace.
 */
package com.valrabex.mvp.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "mvp";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, throwable.toString(), throwable);
    }

    public static void error(Exception exception) {
        Log.e(TAG, "error", exception);
    }
}
