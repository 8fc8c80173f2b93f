/*
 * Wires the winning-record screen's four view fields to their layout ids on bind and clears them
 * on unbind, so those fields stay null until bind has run for the activity.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class PersonalCenterWinningRecordActivity$$ViewBinder<T extends PersonalCenterWinningRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted field name
    // goes into that error, so a layout without any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.winning_record_refresh_view, "field 'mWinningRecordRefresh'");
    target.mWinningRecordRefresh = finder.castView(view, R.id.winning_record_refresh_view, "field 'mWinningRecordRefresh'");
    view = finder.findRequiredView(source, R.id.winning_record_content_view, "field 'mWinningRecordListView'");
    target.mWinningRecordListView = finder.castView(view, R.id.winning_record_content_view, "field 'mWinningRecordListView'");
    view = finder.findRequiredView(source, R.id.personal_bask_in_single_null, "field 'mNull'");
    target.mNull = finder.castView(view, R.id.personal_bask_in_single_null, "field 'mNull'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading'");
    target.mLLLoading = finder.castView(view, R.id.ll_loading, "field 'mLLLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the activity drop its view references once it is unbound.
    target.mWinningRecordRefresh = null;
    target.mWinningRecordListView = null;
    target.mNull = null;
    target.mLLLoading = null;
  }
}
