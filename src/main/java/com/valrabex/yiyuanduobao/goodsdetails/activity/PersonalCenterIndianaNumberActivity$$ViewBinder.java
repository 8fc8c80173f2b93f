/*
 * Binds six views of PersonalCenterIndianaNumberActivity by resource id, casts each to its field's
 * type and assigns it to the target, and clears those fields again on unbind. bind has to run
 * before the activity reads any of these fields. The menu view also gets a click listener that
 * forwards to the activity's onClick.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.CustomListView;

public class PersonalCenterIndianaNumberActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.PersonalCenterIndianaNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.number_propth_name, "field 'mNumberPropthName'");
    target.mNumberPropthName = (TextView) finder.castView(view, R.id.number_propth_name, "field 'mNumberPropthName'");
    view = (View) finder.findRequiredView(source, R.id.number_turn_no, "field 'mNumberTurnNo'");
    target.mNumberTurnNo = (TextView) finder.castView(view, R.id.number_turn_no, "field 'mNumberTurnNo'");
    view = (View) finder.findRequiredView(source, R.id.number_count, "field 'mNmberCount'");
    target.mNmberCount = (TextView) finder.castView(view, R.id.number_count, "field 'mNmberCount'");
    view = (View) finder.findRequiredView(source, R.id.number_ll, "field 'mNmberLl'");
    target.mNmberLl = (LinearLayout) finder.castView(view, R.id.number_ll, "field 'mNmberLl'");
    view = (View) finder.findRequiredView(source, R.id.persona_listview, "field 'customListView'");
    target.customListView = (CustomListView) finder.castView(view, R.id.persona_listview, "field 'customListView'");
    view = (View) finder.findRequiredView(source, R.id.menuView, "field 'mMenuView' and method 'onClick'");
    target.mMenuView = (TextView) finder.castView(view, R.id.menuView, "field 'mMenuView'");
    // The debouncing listener merges rapid repeat clicks into one, so onClick does not run twice
    // for a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mNumberPropthName = null;
    target.mNumberTurnNo = null;
    target.mNmberCount = null;
    target.mNmberLl = null;
    target.customListView = null;
    target.mMenuView = null;
  }
}
