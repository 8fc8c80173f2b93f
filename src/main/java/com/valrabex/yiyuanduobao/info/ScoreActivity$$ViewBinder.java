/*
 * ButterKnife binder for ScoreActivity. bind looks each view up in the source, stores tvScore,
 * relExchange and relWithdrawal in the target's fields, and routes clicks on four rows to
 * target.onClick through debouncing listeners. unbind clears the three fields.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

/**
 * Binds the points text and the four rows; each row's click goes to onClick.
 */
public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the string names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.relExchange, "field 'relExchange' and method 'onClick'");
    target.relExchange = finder.castView(view, R.id.relExchange, "field 'relExchange'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relWithdrawal, "field 'relWithdrawal' and method 'onClick'");
    target.relWithdrawal = finder.castView(view, R.id.relWithdrawal, "field 'relWithdrawal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two list rows get only a click listener. No field holds them, so they are looked up and
    // not stored.
    view = finder.findRequiredView(source, R.id.relScoreList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relWithdrawalList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvScore = null;
    target.relExchange = null;
    target.relWithdrawal = null;
  }
}
