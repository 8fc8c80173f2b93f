/*
 * A WebView that consumes any touch-down arriving less than 300 ms after the previous one, so
 * quick double taps never reach the WebView's own handling.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Description: 解决double click 事件<br>
 */
public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    long last_time = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long current_time = System.currentTimeMillis();
                long d_time = current_time - last_time;
                System.out.println(d_time);
                // Downs at 0 and 250 ms: the second returns true unhandled, and a third at 500 ms,
                // 250 ms after it, is consumed too, since every down resets last_time.
                if (d_time < 300) {
                    last_time = current_time;
                    return true;
                }
                last_time = current_time;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
