/*
 * Reports the device's Android API level and the screen's pixel width and height, taken from the
 * application's display metrics, which follow the current orientation.
 */
package com.valrabex.mvp.utils;

import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 系统信息
 */
public class SystemUtils {

    public static int getOSVersionSDKINT() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return 屏幕分辨率 [宽, 高]
     */
    public static int[] getResolution() {
        DisplayMetrics metrics = UIUtils.getContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
