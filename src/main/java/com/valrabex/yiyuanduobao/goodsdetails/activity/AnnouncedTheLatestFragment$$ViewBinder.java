/*
 * Wires the fragment's views for the annotation-based binder: bind looks up each of the five
 * layout ids in source, casts the view it finds to the field's widget type and stores it on the
 * target, and unbind clears the same five fields. findRequiredView fails when an id is absent and
 * castView fails when the view has another type, so the layout and the field types must match.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;
import com.valrabex.yiyuanduobao.widget.PullableGridView;

public class AnnouncedTheLatestFragment$$ViewBinder<T extends AnnouncedTheLatestFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source,  R.id.ll_loading, "field 'mLLLoading'");
        target.mLLLoading = (LinearLayout)finder.castView(view, R.id.ll_loading, "field 'mLLLoading'");
        view = (View) finder.findRequiredView(source,  R.id.announced_latest_refresh_view, "field 'mAnnouncedRL'");
        target.mAnnouncedRL = (PullToRefreshLayout)finder.castView(view, R.id.announced_latest_refresh_view, "field 'mAnnouncedRL'");
        view = (View) finder.findRequiredView(source,  R.id.announced_latest_content_view, "field 'mAnnouncedGridvew'");
        target.mAnnouncedGridvew = (PullableGridView)finder.castView(view, R.id.announced_latest_content_view, "field 'mAnnouncedGridvew'");
        view = (View) finder.findRequiredView(source,  R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView)finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source,  R.id.tv_back, "field 'tv_back'");
        target.tv_back = (ImageView)finder.castView(view, R.id.tv_back, "field 'tv_back'");
    }

    /**
     * Nulls every field that bind set so the target stops holding its views; a field added to bind
     * needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mLLLoading = null;
        target.mAnnouncedRL = null;
        target.mAnnouncedGridvew = null;
        target.tv_title = null;
        target.tv_back = null;
    }
}
