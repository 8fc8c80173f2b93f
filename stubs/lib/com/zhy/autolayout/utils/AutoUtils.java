// Stands in for AutoUtils of com.zhy:autolayout, which no registry serves. It is NOT the original
// library: a small working replacement with only the calls this app makes. The app has no
// AutoLayout design size, so sizes pass through unscaled.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /** A height given in design pixels; passed through unscaled. */
    public static int getPercentHeightSize(int val) {
        return val;
    }

    /** Scales a view's sizes to the screen; the views keep their own sizes here. */
    public static void autoSize(View view) {
    }
}
