/*
 * Binds the parent member's name, phone and count TextViews, plus the pull-to-refresh container
 * and its ListView, into MyPromoteActivity, and nulls all five fields on unbind.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

public class MyPromoteActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.info.MyPromoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the layout lacks an id, binding fails with the quoted field
        // name instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tvParentName, "field 'tvParentName'");
        target.tvParentName = (TextView)finder.castView(view, R.id.tvParentName, "field 'tvParentName'");
        view = finder.findRequiredView(source, R.id.tvParentPhone, "field 'tvParentPhone'");
        target.tvParentPhone = (TextView)finder.castView(view, R.id.tvParentPhone, "field 'tvParentPhone'");
        view = finder.findRequiredView(source, R.id.tvParentNum, "field 'tvParentNum'");
        target.tvParentNum = (TextView)finder.castView(view, R.id.tvParentNum, "field 'tvParentNum'");
        view = finder.findRequiredView(source, R.id.promotePull, "field 'promotePull'");
        target.promotePull = (PullToRefreshView)finder.castView(view, R.id.promotePull, "field 'promotePull'");
        view = finder.findRequiredView(source, R.id.promoteLv, "field 'promoteLv'");
        target.promoteLv = (ListView)finder.castView(view, R.id.promoteLv, "field 'promoteLv'");
    }

    /**
     * After unbind the fields are null, so any later access to them fails with a
     * NullPointerException rather than touching old views.
     */
    @Override
    public void unbind(T target) {
        target.tvParentName = null;
        target.tvParentPhone = null;
        target.tvParentNum = null;
        target.promotePull = null;
        target.promoteLv = null;
    }
}
