/*
 * Binds the seven row views of RedAdapter.ViewHolder. bind finds each id in the inflated row,
 * casts it to a RelativeLayout or TextView and stores it in the holder. unbind sets all seven
 * fields back to null.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class RedAdapter$ViewHolder$$ViewBinder<T extends RedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once with the field name if the row layout lacks an id. The explicit
   * casts must match the holder's field types, or the assignment fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relRed, "field 'relRed'");
    target.relRed = (RelativeLayout) finder.castView(view, R.id.relRed, "field 'relRed'");
    view = finder.findRequiredView(source, R.id.tvRedName, "field 'tvRedName'");
    target.tvRedName = (TextView) finder.castView(view, R.id.tvRedName, "field 'tvRedName'");
    view = finder.findRequiredView(source, R.id.red_money, "field 'red_money'");
    target.red_money = (TextView) finder.castView(view, R.id.red_money, "field 'red_money'");
    view = finder.findRequiredView(source, R.id.redSize, "field 'redSize'");
    target.redSize = (TextView) finder.castView(view, R.id.redSize, "field 'redSize'");
    view = finder.findRequiredView(source, R.id.redTime, "field 'redTime'");
    target.redTime = (TextView) finder.castView(view, R.id.redTime, "field 'redTime'");
    view = finder.findRequiredView(source, R.id.redDesc, "field 'redDesc'");
    target.redDesc = (TextView) finder.castView(view, R.id.redDesc, "field 'redDesc'");
    view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'");
    target.tvUse = (TextView) finder.castView(view, R.id.tvUse, "field 'tvUse'");
  }

  /**
   * Releases the holder's hold on the row views.
   */
  @Override public void unbind(T target) {
    target.relRed = null;
    target.tvRedName = null;
    target.red_money = null;
    target.redSize = null;
    target.redTime = null;
    target.redDesc = null;
    target.tvUse = null;
  }
}
