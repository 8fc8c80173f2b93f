/*
 * A button that counts down in whole seconds and shows the time left, refusing focus until the
 * count ends or endTime is called. At that point it shows the prompt text again. startTime cancels
 * any running timer first, so only one count runs at a time.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CountTimeButton extends Button {
    private CountDownTimer timer;
    private StringBuilder strTime;

    public CountTimeButton(Context context) {
        super(context);
    }

    public CountTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTimeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开始计时
     *
     * @param millisTime 时间（毫秒）
     */
    public void startTime(long millisTime) {
        strTime = new StringBuilder();
        if (timer != null) {
            timer.cancel();
        }
        // Ticks once per second; seconds are truncated, so 59500 ms left shows 59s.
        timer = new CountDownTimer(millisTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText("获取验证码");
                setFocusable(true);
            }
        };
        // The manual onTick and the strTime text both show the full starting value at once, e.g.
        // 60000 ms as 60s, instead of waiting for the first tick.
        timer.onTick(millisTime);
        strTime.append(millisTime / 1000);
        strTime.append("s后重新获取");
        setFocusable(false);
        setText(strTime);
        timer.start();
    }

    public void endTime() {
        // Cancelling stops further ticks; onFinish is then run directly to restore the prompt and
        // focus.
        timer.cancel();
        timer.onFinish();
        setText("获取验证码");
        setFocusable(true);
    }
}
