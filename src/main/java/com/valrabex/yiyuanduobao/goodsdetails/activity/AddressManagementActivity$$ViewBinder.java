/*
 * ButterKnife binder for AddressManagementActivity. bind looks up each required view by id and
 * casts it into the target's package-private field. It also routes clicks on the two buttons to
 * target.Onclic, and unbind nulls the same five fields.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class AddressManagementActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.AddressManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the id is absent from the
    // layout, so every listed view must exist.
    view = finder.findRequiredView(source, R.id.address_namegement_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.address_namegement_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.address_namegement_refresh_view, "field 'mRefresh_View'");
    target.mRefresh_View = finder.castView(view, R.id.address_namegement_refresh_view, "field 'mRefresh_View'");
    view = finder.findRequiredView(source, R.id.address_namegement_content_view, "field 'mLableListView'");
    target.mLableListView = finder.castView(view, R.id.address_namegement_content_view, "field 'mLableListView'");
    view = finder.findRequiredView(source, R.id.defout, "field 'mEvent' and method 'Onclic'");
    target.mEvent = finder.castView(view, R.id.defout, "field 'mEvent'");
    // Both buttons share one handler, which tells them apart by view id; the debouncing listener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.Onclic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.insert, "field 'mInsert' and method 'Onclic'");
    target.mInsert = finder.castView(view, R.id.insert, "field 'mInsert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.Onclic(p0);
      }
    });
  }

  /**
   * Clears every bound view reference so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRefresh_View = null;
    target.mLableListView = null;
    target.mEvent = null;
    target.mInsert = null;
  }
}
