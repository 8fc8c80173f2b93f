/*
 * A ScrollView that reports its vertical offset to one listener, both during touch and while
 * scrolling continues after the finger lifts. Each touch event reports the current offset. On
 * release, a handler checks every 100 ms and keeps going until the offset stops changing,
 * reporting each value, so the final report is the resting position.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyNewScrollView extends ScrollView {
    public MyNewScrollView(final Context context) {
        this(context, null);
    }

    public MyNewScrollView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);

    }
    private OnScrollListener onScrollListener;
    private int lastScrollY;
    public MyNewScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
     
    }
    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener = onScrollListener;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Storing the offset here gives the polling a value to compare against at release.
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 100);
                break;
        }
        return super.onTouchEvent(ev);
    }
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int scrollY = MyNewScrollView.this.getScrollY();
            // Polling continues only while the offset differs from the last check; once two checks
            // 100 ms apart agree, no further message is sent.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 100);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(lastScrollY = scrollY);
            }
        }
    };
    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener {
        /**
         * 回调方法， 返回MyNewScrollView滚动的Y方向距离
         */
        void onScroll(int scrollY);
    }
}
