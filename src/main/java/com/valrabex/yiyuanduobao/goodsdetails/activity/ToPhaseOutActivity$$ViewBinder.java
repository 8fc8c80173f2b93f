/*
 * Binds ToPhaseOutActivity's list, pull-to-refresh container, empty-state container and loading
 * footer to its fields, and resets them on unbind. The binder sets up no click listeners;
 * scrolling and refresh are wired by the activity.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class ToPhaseOutActivity$$ViewBinder<T extends ToPhaseOutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tophase_list, "field 'mTopHaseListView'");
        target.mTopHaseListView = finder.castView(view, R.id.tophase_list, "field 'mTopHaseListView'");
        view = finder.findRequiredView(source, R.id.tiogase_refresh_view, "field 'mTiogeseRefreShView'");
        target.mTiogeseRefreShView = finder.castView(view, R.id.tiogase_refresh_view, "field 'mTiogeseRefreShView'");
        view = finder.findRequiredView(source, R.id.tophase_null, "field 'mTophaseNull'");
        target.mTophaseNull = finder.castView(view, R.id.tophase_null, "field 'mTophaseNull'");
        view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading'");
        target.mLLLoading = finder.castView(view, R.id.ll_loading, "field 'mLLLoading'");
    }

    /**
     * Only the four field references are dropped. The scroll and refresh listeners that the
     * activity set on these views remain.
     */
    @Override public void unbind(T target) {
        target.mTopHaseListView = null;
        target.mTiogeseRefreShView = null;
        target.mTophaseNull = null;
        target.mLLLoading = null;
    }
}
