/*
 * Binds the views of FragmentNullListing's layout to the fragment's fields by resource id. It also
 * routes clicks on btn_indiana and tv_back to the fragment's onClick, and unbind clears those
 * fields again.
 */
package com.valrabex.yiyuanduobao.listing;

import android.view.View;

import com.valrabex.yiyuanduobao.R;

public class FragmentNullListing$$ViewBinder<T extends com.valrabex.yiyuanduobao.listing.FragmentNullListing> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout without any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.layout_title_rl, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title_rl, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.btn_indiana, "field 'btn_indiana' and method 'onClick'");
    target.btn_indiana = finder.castView(view, R.id.btn_indiana, "field 'btn_indiana'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated taps, so one burst of taps
    // reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both clickable views share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.the_issue_of_text, "field 'mTheIsSueOfText'");
    target.mTheIsSueOfText = finder.castView(view, R.id.the_issue_of_text, "field 'mTheIsSueOfText'");
  }

  /**
   * Drops every view reference so the fragment holds no views after its view is gone; bind must
   * run again before these fields are read.
   */
  @Override public void unbind(T target) {
    target.mLayoutTitle = null;
    target.mTvMessage = null;
    target.btn_indiana = null;
    target.tv_back = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.mTheIsSueOfText = null;
  }
}
