/*
 * Fills each view field of a GoodListAdapter.ViewHolder from a row's views in bind, and clears
 * those fields in unbind. For each field, bind looks up the view by id with findRequiredView and
 * then casts it to the field's type with castView. ButterKnife throws if an id is absent from
 * source, and the quoted field description appears in its message. unbind sets all eleven fields
 * back to null, so the holder no longer references the row's views.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

/**
 * T is bounded by GoodListAdapter.ViewHolder, so this binder can write that holder's
 * package-private fields directly.
 */
public class GoodListAdapter$ViewHolder$$ViewBinder<T extends GoodListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row passed to ButterKnife.bind; the order of the lookups has no effect
   * because each lookup stands alone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_icon, "field 'goods_icon'");
    target.goods_icon = finder.castView(view, R.id.goods_icon, "field 'goods_icon'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goods_img'");
    target.goods_img = finder.castView(view, R.id.goods_img, "field 'goods_img'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'good_name'");
    target.good_name = finder.castView(view, R.id.good_name, "field 'good_name'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progress_view'");
    target.progress_view = finder.castView(view, R.id.progress_view, "field 'progress_view'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'");
    target.tv_surplus = finder.castView(view, R.id.tv_surplus, "field 'tv_surplus'");
    view = finder.findRequiredView(source, R.id.btn_free, "field 'btn_free'");
    target.btn_free = finder.castView(view, R.id.btn_free, "field 'btn_free'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.layoutProgress, "field 'layoutProgress'");
    target.layoutProgress = finder.castView(view, R.id.layoutProgress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.relCountdown_time, "field 'relCountdown_time'");
    target.relCountdown_time = finder.castView(view, R.id.relCountdown_time, "field 'relCountdown_time'");
    view = finder.findRequiredView(source, R.id.countdown_time, "field 'countdown_time'");
    target.countdown_time = finder.castView(view, R.id.countdown_time, "field 'countdown_time'");
  }

  /**
   * Clears the same eleven fields that bind sets, and in the same order.
   */
  @Override public void unbind(T target) {
    target.goods_icon = null;
    target.goods_img = null;
    target.good_name = null;
    target.progress_view = null;
    target.tv_sum = null;
    target.tv_surplus = null;
    target.btn_free = null;
    target.tvMsg = null;
    target.layoutProgress = null;
    target.relCountdown_time = null;
    target.countdown_time = null;
  }
}
