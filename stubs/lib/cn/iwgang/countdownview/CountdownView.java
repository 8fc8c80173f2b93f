// Stands in for the CountdownView of cn.iwgang:countdownview, which no registry serves. It is NOT
// the original library: a small working replacement with only the members this app calls. A
// TextView that counts down on the main looper (Handler.postDelayed, SystemClock.elapsedRealtime),
// shows the remaining time as customTimeShow asks, and calls its interval and end listeners.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text updateShow sets, so tests can read the time with getText. The library's
 * CountdownView is a View that draws the time itself.
 */
public class CountdownView extends TextView {
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private boolean isShowDay;
    private boolean isShowHour = true;
    private boolean isShowMinute = true;
    private boolean isShowSecond = true;
    private boolean isShowMillisecond;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private long mEndTime;
    private long mRemainTime;
    private long mInterval;
    private long mPreviousIntervalCallbackTime;
    private OnCountdownEndListener mOnCountdownEndListener;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remain = mEndTime - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                mRunning = false;
                updateShow(0);
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            updateShow(remain);
            if (mInterval > 0 && mOnCountdownIntervalListener != null
                    && remain + mInterval <= mPreviousIntervalCallbackTime) {
                mPreviousIntervalCallbackTime = remain;
                mOnCountdownIntervalListener.onInterval(CountdownView.this, remain);
            }
            schedule(remain);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts counting down from millisecond; a running countdown is replaced. */
    public void start(long millisecond) {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        updateShow(Math.max(0, millisecond));
        if (millisecond <= 0) {
            return;
        }
        mRunning = true;
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        mPreviousIntervalCallbackTime = millisecond;
        schedule(millisecond);
    }

    /** Which parts are shown; a hidden larger unit is counted into the next shown one. */
    public void customTimeShow(boolean isShowDay, boolean isShowHour, boolean isShowMinute,
                               boolean isShowSecond, boolean isShowMillisecond) {
        this.isShowDay = isShowDay;
        this.isShowHour = isShowHour;
        this.isShowMinute = isShowMinute;
        this.isShowSecond = isShowSecond;
        this.isShowMillisecond = isShowMillisecond;
        updateShow(mRemainTime);
        if (mRunning) {
            mHandler.removeCallbacks(mTick);
            schedule(mRemainTime);
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    /** onInterval is called each time another interval (ms) of the countdown has passed. */
    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener onCountdownIntervalListener) {
        mInterval = interval;
        mOnCountdownIntervalListener = onCountdownIntervalListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
        mRunning = false;
    }

    /** Next tick at the next change of the last shown unit (10 ms with milliseconds, else 1 s). */
    private void schedule(long remain) {
        long step = isShowMillisecond ? 10 : SECOND;
        long delay = remain % step == 0 ? step : remain % step;
        mHandler.postDelayed(mTick, Math.min(delay, remain));
    }

    private void updateShow(long ms) {
        mRemainTime = ms;
        StringBuilder sb = new StringBuilder();
        long rest = ms;
        if (isShowDay) {
            sb.append(rest / DAY).append("天");
            rest %= DAY;
        }
        if (isShowHour) {
            append(sb, rest / HOUR);
            rest %= HOUR;
        }
        if (isShowMinute) {
            append(sb, rest / MINUTE);
            rest %= MINUTE;
        }
        if (isShowSecond) {
            append(sb, rest / SECOND);
            rest %= SECOND;
        }
        if (isShowMillisecond) {
            append(sb, rest / 10);
        }
        setText(sb);
    }

    private static void append(StringBuilder sb, long value) {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '天') {
            sb.append(':');
        }
        if (value < 10) {
            sb.append('0');
        }
        sb.append(value);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }
}
