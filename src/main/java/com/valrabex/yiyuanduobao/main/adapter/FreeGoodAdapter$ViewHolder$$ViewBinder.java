/*
 * Binds and releases the eight views of a FreeGoodAdapter row holder. bind looks each view up by
 * its resource id in the source and casts it to the type of the matching field. unbind sets the
 * same eight fields back to null, so the holder stops referencing the views.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.valrabex.yiyuanduobao.R;

public class FreeGoodAdapter$ViewHolder$$ViewBinder<T extends FreeGoodAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. When an id is absent from the layout, findRequiredView fails with the
   * quoted field description in its message, so every id here must exist in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.free_img1, "field 'free_img1'");
    target.free_img1 = finder.castView(view, R.id.free_img1, "field 'free_img1'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.free_num, "field 'free_num'");
    target.free_num = finder.castView(view, R.id.free_num, "field 'free_num'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progress_view'");
    target.progress_view = finder.castView(view, R.id.progress_view, "field 'progress_view'");
    view = finder.findRequiredView(source, R.id.btn_free, "field 'btn_free'");
    target.btn_free = finder.castView(view, R.id.btn_free, "field 'btn_free'");
    view = finder.findRequiredView(source, R.id.countdown_time01, "field 'countdown_time01'");
    target.countdown_time01 = finder.castView(view, R.id.countdown_time01, "field 'countdown_time01'");
    view = finder.findRequiredView(source, R.id.relCountdown_time01, "field 'relCountdown_time01'");
    target.relCountdown_time01 = finder.castView(view, R.id.relCountdown_time01, "field 'relCountdown_time01'");
    view = finder.findRequiredView(source, R.id.layoutProgress01, "field 'layoutProgress01'");
    target.layoutProgress01 = finder.castView(view, R.id.layoutProgress01, "field 'layoutProgress01'");
  }

  /**
   * Must clear exactly the fields that bind assigned; a field added to bind but left out here
   * would keep its view referenced.
   */
  @Override public void unbind(T target) {
    target.free_img1 = null;
    target.shop_name = null;
    target.free_num = null;
    target.progress_view = null;
    target.btn_free = null;
    target.countdown_time01 = null;
    target.relCountdown_time01 = null;
    target.layoutProgress01 = null;
  }
}
