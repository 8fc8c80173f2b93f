/*
 * Builds one-second vertical slide animations sized by the view's own height: one slides a view
 * down out of place, the other slides it back up into place. Each call returns a new
 * TranslateAnimation for the caller to start on its view.
 */
package com.valrabex.yiyuanduobao.widget;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    private static final String TAG = AnimationUtil.class.getSimpleName();

    /*
    * 控件向下移动，隐藏
    * */
    public static TranslateAnimation moveToViewBottom() {
        Log.i("z", "z");
        // Y runs from 0 to 1 times the view's own height, so a 200 px tall view ends 200 px lower;
        // X never moves.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f);
        mHiddenAction.setDuration(1000);
        Log.i("z","z");
        return mHiddenAction;
    }
    /*
    * 控件向上移，显示到原来的位置
    * */
    public static TranslateAnimation moveToViewLocation(){
        Log.i("z", "z");
        // The reverse path: Y starts one view height below and ends at 0.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(1000);
        Log.i("z","z");
        return mHiddenAction;
    }
}
