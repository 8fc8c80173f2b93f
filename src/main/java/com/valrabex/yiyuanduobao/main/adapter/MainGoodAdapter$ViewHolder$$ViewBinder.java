/*
 * Fills the six view fields of a MainGoodAdapter.ViewHolder from a row in bind, and nulls them in
 * unbind. Each view is found by id with findRequiredView, which throws with the field's
 * description if the id is missing, and is then cast to the field's type. The fields and lookups
 * mirror the holder's @Bind annotations.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class MainGoodAdapter$ViewHolder$$ViewBinder<T extends MainGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * btn_free is cast to the holder's declared type, which here is TextView rather than Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_icon, "field 'goods_icon'");
    target.goods_icon = finder.castView(view, R.id.goods_icon, "field 'goods_icon'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goods_img'");
    target.goods_img = finder.castView(view, R.id.goods_img, "field 'goods_img'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'good_name'");
    target.good_name = finder.castView(view, R.id.good_name, "field 'good_name'");
    view = finder.findRequiredView(source, R.id.free_num, "field 'free_num'");
    target.free_num = finder.castView(view, R.id.free_num, "field 'free_num'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progress_view'");
    target.progress_view = finder.castView(view, R.id.progress_view, "field 'progress_view'");
    view = finder.findRequiredView(source, R.id.btn_free, "field 'btn_free'");
    target.btn_free = finder.castView(view, R.id.btn_free, "field 'btn_free'");
  }

  /**
   * Nulls each of the six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.goods_icon = null;
    target.goods_img = null;
    target.good_name = null;
    target.free_num = null;
    target.progress_view = null;
    target.btn_free = null;
  }
}
