/*
 * Copies four views from the inflated layout into the target activity's fields by resource id, and
 * clears them again on unbind. bind looks up each id and then casts the view to the field's widget
 * type, and the description string names the field in any failure. unbind sets the same four
 * fields to null so the activity stops holding the views.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableListView;

public class BaskInSingleActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.BaskInSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every bound field
    // is non-null once bind returns.
    view = (View) finder.findRequiredView(source, R.id.bask_in_single_refresh_view, "field 'mBaskSingleRefreshView'");
    target.mBaskSingleRefreshView = (PullToRefreshLayout) finder.castView(view, R.id.bask_in_single_refresh_view, "field 'mBaskSingleRefreshView'");
    view = (View) finder.findRequiredView(source, R.id.bask_in_single_content_view, "field 'mBaskSingleContentView'");
    target.mBaskSingleContentView = (PullableListView) finder.castView(view, R.id.bask_in_single_content_view, "field 'mBaskSingleContentView'");
    view = (View) finder.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading'");
    target.mLLLoading = (LinearLayout) finder.castView(view, R.id.ll_loading, "field 'mLLLoading'");
    view = (View) finder.findRequiredView(source, R.id.bask_in_single_null, "field 'mBaskInSinglenull'");
    target.mBaskInSinglenull = (LinearLayout) finder.castView(view, R.id.bask_in_single_null, "field 'mBaskInSinglenull'");
  }

  @Override
  public void unbind(T target) {
    target.mBaskSingleRefreshView = null;
    target.mBaskSingleContentView = null;
    target.mLLLoading = null;
    target.mBaskInSinglenull = null;
  }
}
