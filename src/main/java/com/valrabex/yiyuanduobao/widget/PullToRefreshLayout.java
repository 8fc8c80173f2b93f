/*
 * Places one content view between an inflated head above it and foot below it, and moves all three
 * with the finger's vertical drag so that pulling at the content's top or end reveals them.
 * dispatchTouchEvent turns moves into pullDownY (kept at zero or above) or pullUpY (kept at zero
 * or below) and steps the state once the head's or foot's measured height is crossed; onLayout
 * places the children from those offsets. Release in a release state holds the head or foot open
 * and calls the listener; the caller must then call refreshFinish or loadmoreFinish, which shows
 * the result in DONE for a second before backToRest returns everything to rest.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrabex.yiyuanduobao.R;

/**
 * 下拉刷新，上拉加载更多。The layout XML gives one content view (a {@link Pullable}:
 * PullableListView, PullableGridView, PullableScrollView); the head (R.layout.widget_refresh_head)
 * above it and the foot (R.layout.widget_loadmore_foot) below it are added here. Pulling moves all
 * three; released past the head's (foot's) height it calls onRefresh (onLoadMore) and holds the
 * head (foot) open until refreshFinish (loadmoreFinish).
 */
public class PullToRefreshLayout extends FrameLayout {
    /** 刷新/加载的结果 */
    public static final int SUCCEED = 0;
    /**
     * refreshFinish and loadmoreFinish treat any value other than SUCCEED as a failure, not only
     * FAIL.
     */
    public static final int FAIL = 1;

    /**
     * Gesture states. REFRESHING blocks pulling up and LOADING blocks pulling down; DONE blocks
     * both until backToRest runs or the next ACTION_DOWN resets it.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    /** finger distance : layout distance */
    private static final float RADIO = 2f;

    private int state = INIT;
    private OnRefreshPullListener mListener;
    private float lastY;
    /**
     * Head offset in layout pixels, never below 0; pullUpY is never above 0. onLayout shifts all
     * three children by their sum.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Set through setLading; when false the pull-up branch in dispatchTouchEvent is never taken,
     * so onLoadMore cannot be called.
     */
    private boolean canPullUp = true;
    /**
     * Becomes true once this gesture has moved the layout and stays true until the next
     * ACTION_DOWN, so every later event of the gesture reaches the children as ACTION_CANCEL.
     */
    private boolean pulling;
    private View refreshView;
    private View pullableView;
    private View loadmoreView;
    private TextView refreshStateText;
    private TextView loadStateText;

    /**
     * Posted by finish with a delay or run at once. It is removed before every repost and on a new
     * touch, so at most one is pending.
     */
    private final Runnable backToRest = new Runnable() {
        @Override
        public void run() {
            state = INIT;
            pullDownY = 0;
            pullUpY = 0;
            showState();
            requestLayout();
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the only child given in XML, at index 0, before the head and foot
        // are appended. With no child it is null, and touch handling and layout fall back to
        // FrameLayout's.
        pullableView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against this parent without attaching, so the layout params come from the
        // FrameLayout while addView decides the order.
        refreshView = inflater.inflate(R.layout.widget_refresh_head, this, false);
        loadmoreView = inflater.inflate(R.layout.widget_loadmore_foot, this, false);
        addView(refreshView);
        addView(loadmoreView);
        refreshStateText = (TextView) refreshView.findViewById(R.id.widget_refresh_state);
        loadStateText = (TextView) loadmoreView.findViewById(R.id.widget_loadmore_state);
        showState();
    }

    public void setOnRefreshPullListener(OnRefreshPullListener listener) {
        mListener = listener;
    }

    /**
     * @param lading false 为不可上拉加载
     */
    public void setLading(boolean lading) {
        canPullUp = lading;
    }

    /**
     * 完成刷新操作，显示刷新结果；也收起上拉的尾部。
     *
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void refreshFinish(int refreshResult) {
        // finish resets both offsets whichever side is open, so this also closes a foot left open
        // by a load.
        refreshStateText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 完成加载操作，显示加载结果。
     *
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void loadmoreFinish(int refreshResult) {
        loadStateText.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    /** Shows the result for a second if the head or foot is open, then goes back to rest. */
    private void finish() {
        removeCallbacks(backToRest);
        // Something is open when an offset is nonzero. After a refresh release, pullDownY equals
        // the head height, so the result text stays for 1000 ms in DONE. With nothing open, the
        // reset runs at once and showState(INIT) overwrites the result text.
        if (pullDownY > 0 || pullUpY < 0) {
            state = DONE;
            postDelayed(backToRest, 1000);
        } else {
            backToRest.run();
        }
    }

    private void showState() {
        // Only the text of the side the state concerns changes. DONE matches no case, so the
        // result text set by refreshFinish or loadmoreFinish stays visible until the INIT texts
        // are restored.
        switch (state) {
            case INIT:
                refreshStateText.setText("下拉刷新");
                loadStateText.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshStateText.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshStateText.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText("释放立即加载");
                break;
            case LOADING:
                loadStateText.setText("正在加载...");
                break;
        }
    }

    private void changeState(int to) {
        state = to;
        showState();
    }

    /**
     * A Pullable content decides for itself. Any other view counts as at its top when it can no
     * longer scroll up.
     */
    private boolean contentCanPullDown() {
        return pullableView instanceof Pullable ? ((Pullable) pullableView).canPullDown()
                : !pullableView.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        return pullableView instanceof Pullable ? ((Pullable) pullableView).canPullUp()
                : !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pullableView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                // A new touch during DONE cuts the result display short and resets the layout, so
                // this gesture can pull again.
                if (state == DONE) {
                    removeCallbacks(backToRest);
                    backToRest.run();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY moves on every event, so dy is this step's distance, halved by RADIO. For
                // example, a 30 px finger move gives dy = 15 layout px.
                float dy = (ev.getY() - lastY) / RADIO;
                lastY = ev.getY();
                // Down branch: taken while the head is already out, or on a downward step with no
                // foot showing and the content at its top. Math.max stops at 0, so dragging back
                // up closes the head before any pull-up can start in a later step.
                if (state != LOADING && state != DONE
                        && (pullDownY > 0 || (pullUpY == 0 && dy > 0 && contentCanPullDown()))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    // Crossing the head height flips the hint. With a 60 px head, pullDownY 61
                    // gives RELEASE_TO_REFRESH and 59 returns to INIT; in REFRESHING the state is
                    // left as it is.
                    if (state == INIT && pullDownY >= refreshView.getMeasuredHeight()) {
                        changeState(RELEASE_TO_REFRESH);
                    } else if (state == RELEASE_TO_REFRESH && pullDownY < refreshView.getMeasuredHeight()) {
                        changeState(INIT);
                    }
                    pulling = true;
                    requestLayout();
                } else if (canPullUp && state != REFRESHING && state != DONE
                        && (pullUpY < 0 || (dy < 0 && contentCanPullUp()))) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    if (state == INIT && -pullUpY >= loadmoreView.getMeasuredHeight()) {
                        changeState(RELEASE_TO_LOAD);
                    } else if (state == RELEASE_TO_LOAD && -pullUpY < loadmoreView.getMeasuredHeight()) {
                        changeState(INIT);
                    }
                    pulling = true;
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only ACTION_UP starts work; a CANCEL in a release state just goes back to INIT.
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                boolean refresh = up && state == RELEASE_TO_REFRESH;
                boolean loadMore = up && state == RELEASE_TO_LOAD;
                if (refresh) {
                    changeState(REFRESHING);
                } else if (loadMore) {
                    changeState(LOADING);
                } else if (state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                    changeState(INIT);
                }
                // Skipped when finish has put the layout in DONE during this gesture, leaving the
                // offsets for backToRest to clear.
                if (state != DONE) {
                    // 松手后：正在刷新/加载时停在头部/尾部的高度，否则回到原位
                    pullDownY = state == REFRESHING ? refreshView.getMeasuredHeight() : 0;
                    pullUpY = state == LOADING ? -loadmoreView.getMeasuredHeight() : 0;
                    requestLayout();
                }
                // The listener runs after the state and offsets are set, so a listener that calls
                // refreshFinish at once finds the head open and shows the result in DONE.
                if (mListener != null && refresh) {
                    mListener.onRefresh(this);
                } else if (mListener != null && loadMore) {
                    mListener.onLoadMore(this);
                }
                break;
        }
        if (pulling) {
            // 拉动时不让内容控件滚动或点击
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        // The return value is always true, so this layout keeps receiving the whole gesture
        // whatever the children answer.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (pullableView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = getMeasuredWidth();
        // Worked example with a 60 px head while REFRESHING: the offset is 60, so the head spans
        // 0..60 and the content starts at 60. During LOADING the offset is negative, which lifts
        // the foot into view.
        int offset = (int) (pullDownY + pullUpY);
        int contentHeight = pullableView.getMeasuredHeight();
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        // The content keeps its measured height. Pulling moves it instead of resizing it, and the
        // foot follows its bottom edge.
        pullableView.layout(0, offset, width, offset + contentHeight);
        loadmoreView.layout(0, offset + contentHeight, width,
                offset + contentHeight + loadmoreView.getMeasuredHeight());
    }

    /**
     * 刷新加载回调接口
     */
    public interface OnRefreshPullListener {
        /** 刷新操作 */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /** 加载操作 */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
