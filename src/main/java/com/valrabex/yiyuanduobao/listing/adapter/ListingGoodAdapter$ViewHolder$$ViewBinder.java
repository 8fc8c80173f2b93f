/*
 * Fills the adapter's row holder from an inflated row: bind looks up each of the nine views by
 * resource id through ButterKnife's Finder and casts it into the matching ViewHolder field, and
 * unbind clears those same fields. The ViewHolder constructor's ButterKnife.bind call is what
 * leads to this binding.
 */
package com.valrabex.yiyuanduobao.listing.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class ListingGoodAdapter$ViewHolder$$ViewBinder<T extends ListingGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, and the description string names the field in the error raised when
   * the id is missing from the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_icon, "field 'goods_icon'");
    target.goods_icon = finder.castView(view, R.id.goods_icon, "field 'goods_icon'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goods_img'");
    target.goods_img = finder.castView(view, R.id.goods_img, "field 'goods_img'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goods_name'");
    target.goods_name = finder.castView(view, R.id.goods_name, "field 'goods_name'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'edit_text'");
    target.edit_text = finder.castView(view, R.id.edit_text, "field 'edit_text'");
    view = finder.findRequiredView(source, R.id.btnjian, "field 'btnJian'");
    target.btnJian = finder.castView(view, R.id.btnjian, "field 'btnJian'");
    view = finder.findRequiredView(source, R.id.btnjia, "field 'btnJia'");
    target.btnJia = finder.castView(view, R.id.btnjia, "field 'btnJia'");
    view = finder.findRequiredView(source, R.id.is_sel, "field 'is_sel'");
    target.is_sel = finder.castView(view, R.id.is_sel, "field 'is_sel'");
    view = finder.findRequiredView(source, R.id.tvMsgTen, "field 'tvMsgTen'");
    target.tvMsgTen = finder.castView(view, R.id.tvMsgTen, "field 'tvMsgTen'");
  }

  /**
   * Nulling every bound field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.goods_icon = null;
    target.goods_img = null;
    target.goods_name = null;
    target.tv_sum = null;
    target.edit_text = null;
    target.btnJian = null;
    target.btnJia = null;
    target.is_sel = null;
    target.tvMsgTen = null;
  }
}
