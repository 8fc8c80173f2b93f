package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView content of a PullToRefreshLayout: pull down at its top, pull up at its end.
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses the list's static helpers, so a grid and a list decide top and end by the same rules.
     */
    @Override
    public boolean canPullDown() {
        return PullableListView.canPullDown(this);
    }

    @Override
    public boolean canPullUp() {
        return PullableListView.canPullUp(this);
    }
}
