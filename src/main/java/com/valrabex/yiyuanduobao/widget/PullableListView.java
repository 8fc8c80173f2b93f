package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView content of a PullToRefreshLayout: pull down at its top, pull up at its end.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return canPullDown(this);
    }

    @Override
    public boolean canPullUp() {
        return canPullUp(this);
    }

    /** At the top of its rows (or empty): a list or grid can be pulled down. */
    static boolean canPullDown(AbsListView view) {
        if (view.getCount() == 0) {
            // 没有item的时候也可以下拉刷新
            return true;
        }
        // Child 0 is the first visible row. A top of 0 or more means nothing is scrolled off
        // above; a top of -5 is 5px under the edge, so no pull. Before layout there is no child,
        // and then no pull.
        View first = view.getChildAt(0);
        return view.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    /** At the end of its rows (or empty): a list or grid can be pulled up. */
    static boolean canPullUp(AbsListView view) {
        if (view.getCount() == 0) {
            // 没有item的时候也可以上拉加载
            return true;
        }
        // The child index is relative to the first visible position: with rows 10 to 14 visible,
        // row 14 is child 4.
        View last = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
        return view.getLastVisiblePosition() == view.getCount() - 1 && last != null
                && last.getBottom() <= view.getMeasuredHeight();
    }
}
