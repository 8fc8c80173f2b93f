/*
 * Binds the withdrawal list screen's pull-to-refresh container, list and empty-state text into the
 * activity's fields. Unbind clears them again. Binding requires that the layout is already set.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

public class WithdrawalListActivity$$ViewBinder<T extends WithdrawalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to its field's type. The quoted name
    // appears only in the error raised on failure.
    view = finder.findRequiredView(source, R.id.withdrawalPull, "field 'withdrawalPull'");
    target.withdrawalPull = finder.castView(view, R.id.withdrawalPull, "field 'withdrawalPull'");
    view = finder.findRequiredView(source, R.id.withdrawalLv, "field 'withdrawalLv'");
    target.withdrawalLv = finder.castView(view, R.id.withdrawalLv, "field 'withdrawalLv'");
    view = finder.findRequiredView(source, R.id.tvWithdrawal, "field 'tvWithdrawal'");
    target.tvWithdrawal = finder.castView(view, R.id.tvWithdrawal, "field 'tvWithdrawal'");
  }

  /**
   * Nulling the fields lets the views be collected along with the finished screen.
   */
  @Override public void unbind(T target) {
    target.withdrawalPull = null;
    target.withdrawalLv = null;
    target.tvWithdrawal = null;
  }
}
