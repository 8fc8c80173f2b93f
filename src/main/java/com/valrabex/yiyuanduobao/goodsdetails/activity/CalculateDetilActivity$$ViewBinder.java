/*
 * Binds the views of CalculateDetilActivity's layout to its fields, routes two clicks to its
 * onClick, and clears those fields again. bind looks up each id in source through the finder,
 * which fails with the given description if the id is missing. It then casts the view to the
 * field's type and stores it on target. The two clickable views also get a listener that forwards
 * to target.onClick. unbind is meant to follow bind and drops every stored view reference.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class CalculateDetilActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.CalculateDetilActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is set on view before view is
    // reassigned to the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.select_kaijiang, "field 'mSelectKaiJiang' and method 'onClick'");
    target.mSelectKaiJiang = finder.castView(view, R.id.select_kaijiang, "field 'mSelectKaiJiang'");
    // The debouncing listener drops repeat taps that arrive before it re-arms, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.unfold_or_packup, "field 'mUnfoldOrPackup' and method 'onClick'");
    target.mUnfoldOrPackup = finder.castView(view, R.id.unfold_or_packup, "field 'mUnfoldOrPackup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The remaining views get no listeners; the activity only fills them with text or toggles
    // their visibility.
    view = finder.findRequiredView(source, R.id.indiana_details_rl, "field 'mIndianaDetailsRl'");
    target.mIndianaDetailsRl = finder.castView(view, R.id.indiana_details_rl, "field 'mIndianaDetailsRl'");
    view = finder.findRequiredView(source, R.id.indiana_details_listview, "field 'mIndiannaDetailsListView'");
    target.mIndiannaDetailsListView = finder.castView(view, R.id.indiana_details_listview, "field 'mIndiannaDetailsListView'");
    view = finder.findRequiredView(source, R.id.numberA_type, "field 'mNumberAType'");
    target.mNumberAType = finder.castView(view, R.id.numberA_type, "field 'mNumberAType'");
    view = finder.findRequiredView(source, R.id.numberA, "field 'mNumberA'");
    target.mNumberA = finder.castView(view, R.id.numberA, "field 'mNumberA'");
    view = finder.findRequiredView(source, R.id.numberb_type, "field 'mNumberBType'");
    target.mNumberBType = finder.castView(view, R.id.numberb_type, "field 'mNumberBType'");
    view = finder.findRequiredView(source, R.id.numberb, "field 'mNumberB'");
    target.mNumberB = finder.castView(view, R.id.numberb, "field 'mNumberB'");
    view = finder.findRequiredView(source, R.id.calculation_results, "field 'mCalculationResults'");
    target.mCalculationResults = finder.castView(view, R.id.calculation_results, "field 'mCalculationResults'");
    view = finder.findRequiredView(source, R.id.defout_calculate, "field 'mDefoutCalculate'");
    target.mDefoutCalculate = finder.castView(view, R.id.defout_calculate, "field 'mDefoutCalculate'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field assigned in bind, but the click listeners stay registered on the views
    // themselves.
    target.mSelectKaiJiang = null;
    target.mUnfoldOrPackup = null;
    target.mIndianaDetailsRl = null;
    target.mIndiannaDetailsListView = null;
    target.mNumberAType = null;
    target.mNumberA = null;
    target.mNumberBType = null;
    target.mNumberB = null;
    target.mCalculationResults = null;
    target.mDefoutCalculate = null;
  }
}
