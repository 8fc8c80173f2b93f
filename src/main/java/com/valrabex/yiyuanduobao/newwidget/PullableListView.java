/*
 * Adds load-more to the base pullable list. Its scroll listener calls onLoad when a scroll stops
 * with the last row in view, and the isLoading flag blocks further calls until finishLoading is
 * called.
 */
package com.valrabex.yiyuanduobao.newwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * List of the newwidget PullToRefreshLayout: when a scroll comes to rest on its last row it calls
 * onLoad once, and again only after finishLoading.
 */
public class PullableListView extends com.valrabex.yiyuanduobao.widget.PullableListView {
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This fires only on SCROLL_STATE_IDLE, so a fling that reaches the end triggers
                // once it has stopped. The getCount() > 0 test matters: on an empty list
                // getLastVisiblePosition() is -1 and getCount() - 1 is also -1, so the position
                // check alone would fire.
                if (scrollState == SCROLL_STATE_IDLE && !isLoading && mOnLoadListener != null
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    // The flag is set before calling out, so another idle event during the load
                    // cannot call onLoad again; if finishLoading is never called, no later load
                    // happens.
                    isLoading = true;
                    mOnLoadListener.onLoad(PullableListView.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /** 加载完成，可再次加载 */
    public void finishLoading() {
        isLoading = false;
    }

    public interface OnLoadListener {
        void onLoad(PullableListView pullableListView);
    }
}
