/*
 * Binds TenGoodPhoneActivity's list and its PullToRefreshLayout by id. A missing id or a wrong
 * view type fails in bind.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;

public class TenGoodPhoneActivity$$ViewBinder<T extends TenGoodPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ten_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.ten_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rel_pull, "field 'rel_pull'");
    target.rel_pull = finder.castView(view, R.id.rel_pull, "field 'rel_pull'");
  }

  /**
   * Nulls both fields; listeners or adapters set on the views elsewhere are not touched.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.rel_pull = null;
  }
}
