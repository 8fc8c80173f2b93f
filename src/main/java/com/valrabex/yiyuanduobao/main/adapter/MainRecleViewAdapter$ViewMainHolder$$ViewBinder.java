/*
 * Binds the six child views of a home-list item row to the matching fields of a ViewMainHolder,
 * and releases them again. bind looks up each view by its layout id inside source and casts it to
 * the field's type. The quoted field description names the missing field if a required view is
 * absent. unbind nulls the same six fields so the holder stops referencing the row's views.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class MainRecleViewAdapter$ViewMainHolder$$ViewBinder<T extends MainRecleViewAdapter.ViewMainHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup; each found view is cast and stored
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.goods_icon, "field 'goods_icon'");
        target.goods_icon = finder.castView(view, R.id.goods_icon, "field 'goods_icon'");
        view = (View) finder.findRequiredView(source, R.id.goods_img, "field 'goods_img'");
        target.goods_img = finder.castView(view, R.id.goods_img, "field 'goods_img'");
        view = (View) finder.findRequiredView(source, R.id.good_name, "field 'good_name'");
        target.good_name = finder.castView(view, R.id.good_name, "field 'good_name'");
        view = (View) finder.findRequiredView(source, R.id.free_num, "field 'free_num'");
        target.free_num = finder.castView(view, R.id.free_num, "field 'free_num'");
        view = (View) finder.findRequiredView(source, R.id.progress_view, "field 'progress_view'");
        target.progress_view = finder.castView(view, R.id.progress_view, "field 'progress_view'");
        view = (View) finder.findRequiredView(source, R.id.btn_free, "field 'btn_free'");
        target.btn_free = finder.castView(view, R.id.btn_free, "field 'btn_free'");
    }

    /**
     * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
     * its view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.goods_icon = null;
        target.goods_img = null;
        target.good_name = null;
        target.free_num = null;
        target.progress_view = null;
        target.btn_free = null;
    }
}
