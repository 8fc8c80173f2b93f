package com.valrabex.yiyuanduobao;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the web view by id. findRequiredView fails when the id is missing from the layout.
 */
public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    // A view of another type fails here with the field name in the message, not later when
    // mWebView is used.
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  /**
   * Clears the view reference so the activity does not keep it after unbinding.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
