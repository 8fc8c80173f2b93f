/*
 * Binds the top-up list screen's four views into the activity's fields by resource id, and clears
 * them again on unbind. Binding has to run after the layout is set, because every lookup here is a
 * required one.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

public class TopUpListActivity$$ViewBinder<T extends TopUpListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error that findRequiredView or castView raises
    // when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.topUpLv, "field 'topLv'");
    target.topLv = finder.castView(view, R.id.topUpLv, "field 'topLv'");
    view = finder.findRequiredView(source, R.id.topUpPull, "field 'topPull'");
    target.topPull = finder.castView(view, R.id.topUpPull, "field 'topPull'");
    view = finder.findRequiredView(source, R.id.fl_topUp_content, "field 'fl_topUp'");
    target.fl_topUp = finder.castView(view, R.id.fl_topUp_content, "field 'fl_topUp'");
    view = finder.findRequiredView(source, R.id.tvTopUp, "field 'tvTopUp'");
    target.tvTopUp = finder.castView(view, R.id.tvTopUp, "field 'tvTopUp'");
  }

  /**
   * Clearing the fields releases the view references, so a finished screen's views are no longer
   * reachable through the activity.
   */
  @Override public void unbind(T target) {
    target.topLv = null;
    target.topPull = null;
    target.fl_topUp = null;
    target.tvTopUp = null;
  }
}
