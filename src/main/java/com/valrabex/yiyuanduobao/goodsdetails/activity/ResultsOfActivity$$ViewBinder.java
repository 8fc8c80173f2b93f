/*
 * Wires the payment-result screen's nine view fields to their layout ids on bind and nulls them on
 * unbind. These include the summary text, the result list, the two action buttons, the failure
 * notice, the result image and texts, and the insert layout.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class ResultsOfActivity$$ViewBinder<T extends ResultsOfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids throws at bind time, and the
    // quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.to_view_indiana_text, "field 'mToViewIndianaText'");
    target.mToViewIndianaText = finder.castView(view, R.id.to_view_indiana_text, "field 'mToViewIndianaText'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.continue_to_indiana, "field 'mRontinueToIndiana'");
    target.mRontinueToIndiana = finder.castView(view, R.id.continue_to_indiana, "field 'mRontinueToIndiana'");
    view = finder.findRequiredView(source, R.id.to_view_indiana, "field 'mRoViewIndiana'");
    target.mRoViewIndiana = finder.castView(view, R.id.to_view_indiana, "field 'mRoViewIndiana'");
    view = finder.findRequiredView(source, R.id.munjoin, "field 'mMunJoin'");
    target.mMunJoin = finder.castView(view, R.id.munjoin, "field 'mMunJoin'");
    view = finder.findRequiredView(source, R.id.results_image, "field 'resultsImage'");
    target.resultsImage = finder.castView(view, R.id.results_image, "field 'resultsImage'");
    view = finder.findRequiredView(source, R.id.results_text, "field 'resultsText'");
    target.resultsText = finder.castView(view, R.id.results_text, "field 'resultsText'");
    view = finder.findRequiredView(source, R.id.results_tex1, "field 'resultsTex1'");
    target.resultsTex1 = finder.castView(view, R.id.results_tex1, "field 'resultsTex1'");
    view = finder.findRequiredView(source, R.id.insert, "field 'insert'");
    target.insert = finder.castView(view, R.id.insert, "field 'insert'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field on unbind keeps the activity from holding views after it is unbound.
    target.mToViewIndianaText = null;
    target.mListView = null;
    target.mRontinueToIndiana = null;
    target.mRoViewIndiana = null;
    target.mMunJoin = null;
    target.resultsImage = null;
    target.resultsText = null;
    target.resultsTex1 = null;
    target.insert = null;
  }
}
