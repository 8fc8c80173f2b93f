/*
 * Binds the eight TextViews of ScoreAdapter.ViewHolder. bind finds each id in the inflated
 * adapter_score row, casts it to TextView and assigns it to the matching holder field. unbind sets
 * every one of those fields to null, so the holder drops its row views.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class ScoreAdapter$ViewHolder$$ViewBinder<T extends ScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required. A row layout without one of these ids fails at once with an error
   * naming the field, rather than leaving a null for getView to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = (TextView) finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    target.tvData = (TextView) finder.castView(view, R.id.tvData, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvScoreInfo, "field 'tvScoreInfo'");
    target.tvScoreInfo = (TextView) finder.castView(view, R.id.tvScoreInfo, "field 'tvScoreInfo'");
    view = finder.findRequiredView(source, R.id.tvScoreTwo, "field 'tvScoreTwo'");
    target.tvScoreTwo = (TextView) finder.castView(view, R.id.tvScoreTwo, "field 'tvScoreTwo'");
  }

  /**
   * Resets the same eight fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvMobile = null;
    target.tvInfo = null;
    target.tvData = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvScore = null;
    target.tvScoreInfo = null;
    target.tvScoreTwo = null;
  }
}
