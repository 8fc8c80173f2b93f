/*
 * Looks up the message screen's two views, msgPull and msgLv, in the source and casts each into
 * the activity's field; both lookups are required, so bind fails if either id is missing.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class MessageActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.info.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msgPull, "field 'msgPull'");
    target.msgPull = finder.castView(view, R.id.msgPull, "field 'msgPull'");
    view = finder.findRequiredView(source, R.id.msgLv, "field 'msgLv'");
    target.msgLv = finder.castView(view, R.id.msgLv, "field 'msgLv'");
  }

  /**
   * Drops the activity's references to both views so they can be freed.
   */
  @Override
  public void unbind(T target) {
    target.msgPull = null;
    target.msgLv = null;
  }
}
