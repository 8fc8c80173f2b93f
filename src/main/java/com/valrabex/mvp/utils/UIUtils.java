/*
 * Small helpers that use the application instance as their context: resource colors, hiding the
 * soft keyboard for a field, and running code on the main thread.
 */
package com.valrabex.mvp.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valrabex.mvp.MainApplication;

/**
 * UI工具
 */
public class UIUtils {

    public static Context getContext() {
        return MainApplication.getInstance();
    }

    /**
     * 在主线程中执行：当前是主线程则立即执行，否则投递到主线程
     */
    public static void runInMainThread(Runnable runnable) {
        // The check uses the thread stored by MainApplication. A posted runnable runs later, after
        // the caller has returned, so callers must not rely on its effects right away.
        if (Thread.currentThread() == MainApplication.getMainThread()) {
            runnable.run();
        } else {
            MainApplication.getMainHandler().post(runnable);
        }
    }

    public static int getColor(int colorResId) {
        return getContext().getResources().getColor(colorResId);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
