/*
 * Turns PullToRefreshLayout's single OnRefreshPullListener into separate header and footer
 * listeners. The constructor installs one forwarding listener that passes onRefresh to the header
 * listener and onLoadMore to the footer listener, with this view as the argument. Both completion
 * methods report SUCCEED, and both enabling methods only set whether pull-up is allowed.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Header/footer form of {@link PullToRefreshLayout} around one content view (a plain ListView
 * does): pull down calls the header listener, pull up at the end the footer listener.
 */
public class PullToRefreshView extends PullToRefreshLayout {
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        // Delegates to the two-argument constructor so the forwarding listener is installed on
        // this path too.
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed once. A later setOnRefreshPullListener would replace it and stop the header
        // and footer listeners from being called.
        setOnRefreshPullListener(new OnRefreshPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // With no header listener the release is ignored, but the layout still stays in
                // REFRESHING until onHeaderRefreshComplete is called.
                if (mOnHeaderRefreshListener != null) {
                    mOnHeaderRefreshListener.onHeaderRefresh(PullToRefreshView.this);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (mOnFooterRefreshListener != null) {
                    mOnFooterRefreshListener.onFooterRefresh(PullToRefreshView.this);
                }
            }
        });
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        mOnFooterRefreshListener = footerRefreshListener;
    }

    /** 头部刷新完成 */
    public void onHeaderRefreshComplete() {
        refreshFinish(SUCCEED);
    }

    /** 底部加载完成 */
    public void onFooterRefreshComplete() {
        loadmoreFinish(SUCCEED);
    }

    /**
     * @param enabled true 可上拉加载，false 没有更多数据
     */
    public void isFooterRefreshNo(boolean enabled) {
        // Same effect as setEnablePullLoadMoreDataStatus; false turns pull-up off.
        setLading(enabled);
    }

    /**
     * @param enabled true 可上拉加载，false 没有更多数据
     */
    public void setEnablePullLoadMoreDataStatus(boolean enabled) {
        setLading(enabled);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
