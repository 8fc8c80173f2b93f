/*
 * Binds SearchSuccessActivity's count TextView and result ListView by id. A missing id or a wrong
 * view type fails in bind.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class SearchSuccessActivity$$ViewBinder<T extends SearchSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.search_success_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.search_success_lv, "field 'lv'");
  }

  /**
   * Clears both fields so the activity stops holding the views; nothing else is undone.
   */
  @Override public void unbind(T target) {
    target.tv_count = null;
    target.lv = null;
  }
}
