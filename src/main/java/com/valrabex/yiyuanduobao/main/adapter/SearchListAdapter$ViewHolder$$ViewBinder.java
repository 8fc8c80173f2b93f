/*
 * Connects each field of a SearchListAdapter.ViewHolder to its view in an inflated row, and later
 * releases those fields. bind looks up each view by resource id in the source through the finder,
 * then casts it to the field's declared type before assigning it. The seven fields are filled one
 * after another in a fixed order. unbind sets the same seven fields back to null so the holder no
 * longer keeps the row's views.
 */
package com.valrabex.yiyuanduobao.main.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class SearchListAdapter$ViewHolder$$ViewBinder<T extends SearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and puts the quoted field
        // description into the error message.
        view = (View) finder.findRequiredView(source, R.id.goods_icon, "field 'goods_icon'");
        // castView converts the found view to the target field's type, here ImageView, so a layout
        // that uses another widget type under this id fails here.
        target.goods_icon = finder.castView(view, R.id.goods_icon, "field 'goods_icon'");
        view = (View) finder.findRequiredView(source, R.id.goods_img, "field 'goods_img'");
        target.goods_img = finder.castView(view, R.id.goods_img, "field 'goods_img'");
        view = (View) finder.findRequiredView(source, R.id.good_name, "field 'good_name'");
        target.good_name = finder.castView(view, R.id.good_name, "field 'good_name'");
        view = (View) finder.findRequiredView(source, R.id.progress_view, "field 'progress_view'");
        target.progress_view = finder.castView(view, R.id.progress_view, "field 'progress_view'");
        view = (View) finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
        target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
        view = (View) finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'");
        target.tv_surplus = finder.castView(view, R.id.tv_surplus, "field 'tv_surplus'");
        view = (View) finder.findRequiredView(source, R.id.btn_free, "field 'btn_free'");
        target.btn_free = finder.castView(view, R.id.btn_free, "field 'btn_free'");
    }

    /**
     * Clears every reference that bind assigned, so fields added to bind must also be nulled here.
     */
    @Override public void unbind(T target) {
        target.goods_icon = null;
        target.goods_img = null;
        target.good_name = null;
        target.progress_view = null;
        target.tv_sum = null;
        target.tv_surplus = null;
        target.btn_free = null;
    }
}
