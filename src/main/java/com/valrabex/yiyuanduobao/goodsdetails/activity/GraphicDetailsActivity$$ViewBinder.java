/*
 * Finds the view with id webView_graphic, casts it to mWebView's type and stores it there during
 * bind, throwing if it is absent or of another class; unbind sets that field back to null.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class GraphicDetailsActivity$$ViewBinder<T extends GraphicDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView_graphic, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView_graphic, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
