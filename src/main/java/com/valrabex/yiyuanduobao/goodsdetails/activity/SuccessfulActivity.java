/*
 * A result screen that counts down from 3 once per second on its label. When the count is finished
 * it posts FirstEvent(101) and closes itself. The timer runs on a background thread, so every tick
 * hops to the UI thread before it touches the view or the counter.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.view.BaseActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class SuccessfulActivity extends BaseActivity {

    @Bind(R.id.return_success)
    TextView mReturnSucee;
    /**
     * The timer is cancelled and set to null on the last tick. The null check there keeps the
     * cancel from running twice.
     */
    Timer timer = new Timer();
    /**
     * Each tick shows the current value and then decrements it. After 1 s the label shows 3, then
     * 2, 1 and 0. The fourth tick brings it to -1, which ends the countdown about 4 s after
     * onCreate.
     */
    private int countdown = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("晒单结果");
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    // 每秒刷新倒计时，结束后关闭页面
                    @Override
                    public void run() {

                        mReturnSucee.setText(Html.fromHtml("<font color=\"#ED2323\">" + countdown + "</font><font>秒后返回获得记录</font>"));
                        countdown--;
                        if (countdown == -1) {
                            // Ticks already queued to the UI thread can still arrive after cancel.
                            // Once timer is null, such a tick skips the cancel and, with countdown
                            // below -1, does not finish again.
                            if (timer != null){
                                timer.cancel();
                                timer = null;
                            }
                            EventBus.getDefault().post(new FirstEvent(101));
                            finish();
                        }

                    }
                });
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public int getViewLayout() {
        return R.layout.successful_activity;
    }

}
