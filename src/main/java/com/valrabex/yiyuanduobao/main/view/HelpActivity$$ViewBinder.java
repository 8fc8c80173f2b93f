/*
 * Binds the help list and the pull-to-refresh container by id when the activity is bound, and
 * nulls both fields on unbind.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshLayout;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.help_lv, "field 'lv'");
    // rel_pull must exist in the layout as well. HelpActivity registers its listener on it in
    // onCreate, after binding has run.
    view = finder.findRequiredView(source, R.id.rel_pull, "field 'rel_pull'");
    target.rel_pull = finder.castView(view, R.id.rel_pull, "field 'rel_pull'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.rel_pull = null;
  }
}
