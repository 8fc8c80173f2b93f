/*
 * Copies four views from the activity's layout into the matching fields of a ScoreListActivity,
 * and clears them again on unbind.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.PullToRefreshView;

public class ScoreListActivity$$ViewBinder<T extends ScoreListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id in source and cast to the field's type. ButterKnife
   * reports a missing id using the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scoreLv, "field 'scoreLv'");
    target.scoreLv = finder.castView(view, R.id.scoreLv, "field 'scoreLv'");
    view = finder.findRequiredView(source, R.id.scoreView, "field 'scoreView'");
    target.scoreView = finder.castView(view, R.id.scoreView, "field 'scoreView'");
    view = finder.findRequiredView(source, R.id.tvScoreAmount, "field 'tvScoreAmount'");
    target.tvScoreAmount = finder.castView(view, R.id.tvScoreAmount, "field 'tvScoreAmount'");
    view = finder.findRequiredView(source, R.id.tvScoreSum, "field 'tvScoreSum'");
    target.tvScoreSum = finder.castView(view, R.id.tvScoreSum, "field 'tvScoreSum'");
  }

  /**
   * Nulls every bound field, so after unbinding the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.scoreLv = null;
    target.scoreView = null;
    target.tvScoreAmount = null;
    target.tvScoreSum = null;
  }
}
