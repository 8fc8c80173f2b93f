/*
 * Binds the message screen's pull-to-refresh layout and list view into MessageTwoActivity by view
 * id, and clears both fields again on unbind.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.newwidget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.newwidget.PullableListView;

public class MessageTwoActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.info.MessageTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the layout lacks the id, so both
        // ids must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.msgPull, "field 'msgPull'");
        target.msgPull = (PullToRefreshLayout)finder.castView(view, R.id.msgPull, "field 'msgPull'");
        view = finder.findRequiredView(source, R.id.msgLv, "field 'msgLv'");
        target.msgLv = (PullableListView)finder.castView(view, R.id.msgLv, "field 'msgLv'");
    }

    @Override
    public void unbind(T target) {
        target.msgPull = null;
        target.msgLv = null;
    }
}
