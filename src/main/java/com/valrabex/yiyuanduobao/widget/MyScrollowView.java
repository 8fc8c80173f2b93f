/*
 * A ScrollView that adds no behaviour: each of its three constructors passes its arguments
 * straight to the matching ScrollView constructor, so it inflates and scrolls like a plain
 * ScrollView.
 */
package com.valrabex.yiyuanduobao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Plain ScrollView (the "me" page's scrolling content).
 */
public class MyScrollowView extends ScrollView {

    public MyScrollowView(Context context) {
        super(context);
    }

    public MyScrollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
