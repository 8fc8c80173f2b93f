/*
 * Narrows the widget package's refresh layout to pull-down refresh only. The constructor switches
 * the base class's loading off with setLading(false), and a single-callback listener takes the
 * place of the base class's two-callback one.
 */
package com.valrabex.yiyuanduobao.newwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-down-only form of the widget package's PullToRefreshLayout: its list
 * ({@link PullableListView}) loads more by itself when scrolled to the end.
 */
public class PullToRefreshLayout extends com.valrabex.yiyuanduobao.widget.PullToRefreshLayout {

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLading(false);
    }

    /**
     * Wraps the listener in the base OnRefreshPullListener and passes this subclass instance on
     * refresh, so callers receive the newwidget type. onLoadMore does nothing here because loading
     * more is done through PullableListView's onLoad.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        setOnRefreshPullListener(new OnRefreshPullListener() {
            @Override
            public void onRefresh(com.valrabex.yiyuanduobao.widget.PullToRefreshLayout pullToRefreshLayout) {
                listener.onRefresh(PullToRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.valrabex.yiyuanduobao.widget.PullToRefreshLayout pullToRefreshLayout) {
            }
        });
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);
    }
}
