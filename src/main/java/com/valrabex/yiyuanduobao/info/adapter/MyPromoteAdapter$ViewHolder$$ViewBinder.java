/*
 * Binds the six row views that MyPromoteAdapter.ViewHolder declares. bind looks up each id in the
 * inflated row, casts it to the field's type and assigns it to the holder, and unbind clears the
 * same six fields.
 */
package com.valrabex.yiyuanduobao.info.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.RoundImageView;

public class MyPromoteAdapter$ViewHolder$$ViewBinder<T extends MyPromoteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
   * with an error that names the field. It does not fail later on a null field in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'user_head'");
    target.user_head = finder.castView(view, R.id.user_head, "field 'user_head'");
    view = finder.findRequiredView(source, R.id.promoteName, "field 'promoteName'");
    target.promoteName = finder.castView(view, R.id.promoteName, "field 'promoteName'");
    view = finder.findRequiredView(source, R.id.promoteNum, "field 'promoteNum'");
    target.promoteNum = finder.castView(view, R.id.promoteNum, "field 'promoteNum'");
    view = finder.findRequiredView(source, R.id.promoteNo, "field 'promoteNo'");
    target.promoteNo = finder.castView(view, R.id.promoteNo, "field 'promoteNo'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  /**
   * Clearing every field drops the holder's references to the row views, so they can be released
   * once the holder is done with.
   */
  @Override public void unbind(T target) {
    target.user_head = null;
    target.promoteName = null;
    target.promoteNum = null;
    target.promoteNo = null;
    target.tvLevel = null;
    target.tvDetail = null;
  }
}
