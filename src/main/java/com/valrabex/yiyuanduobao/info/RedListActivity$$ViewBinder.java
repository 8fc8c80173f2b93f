/*
 * Finds the list, the pull-to-refresh container, the tab layout and the placeholder frame of
 * RedListActivity by id, casts each one and assigns it to the target's field; unbind clears the
 * same four fields. A missing id makes findRequiredView fail with the quoted field description. No
 * click listeners are attached here.
 */
package com.valrabex.yiyuanduobao.info;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

public class RedListActivity$$ViewBinder<T extends RedListActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.redLv, "field 'redLv'");
        target.redLv = finder.castView(view, R.id.redLv, "field 'redLv'");

        view = finder.findRequiredView(source, R.id.redPull, "field 'redPull'");
        target.redPull = finder.castView(view, R.id.redPull, "field 'redPull'");

        view = finder.findRequiredView(source, R.id.tabRedLayout, "field 'tabRedLayout'");
        target.tabRedLayout = finder.castView(view, R.id.tabRedLayout, "field 'tabRedLayout'");

        // The layout id fl_red_content is stored in the field flContent, so the description quotes
        // the field name rather than the id.
        view = finder.findRequiredView(source, R.id.fl_red_content, "field 'flContent'");
        target.flContent = finder.castView(view, R.id.fl_red_content, "field 'flContent'");

    }

    @Override
    public void unbind(T target) {
        target.redLv = null;
        target.redPull = null;
        target.tabRedLayout = null;
        target.flContent = null;

    }
}
