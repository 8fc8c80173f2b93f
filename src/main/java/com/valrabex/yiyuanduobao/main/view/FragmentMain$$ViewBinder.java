/*
 * Binds FragmentMain's views. bind finds each required view by id in source and casts it into the
 * matching field of target. It also hooks four views to target.onClick through
 * DebouncingOnClickListener. unbind clears the six view fields, so the fragment stops holding
 * those views.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class FragmentMain$$ViewBinder<T extends FragmentMain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and castView fails
    // when the view is not the field's type. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.main_refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.main_refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.main_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
    view = finder.findRequiredView(source, R.id.free_lv, "field 'free_lv'");
    target.free_lv = finder.castView(view, R.id.free_lv, "field 'free_lv'");
    view = finder.findRequiredView(source, R.id.main_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.main_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.main_gv, "field 'main_gv'");
    target.main_gv = finder.castView(view, R.id.main_gv, "field 'main_gv'");
    // All four click views call the same onClick, so that method must tell them apart by the
    // view's id. The debouncing listener ignores further clicks until its posted re-enable runs on
    // the main thread.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_classify, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ten, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_free, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRefreshView = null;
    target.mViewPager = null;
    target.tv_notice = null;
    target.free_lv = null;
    target.mRecyclerView = null;
    target.main_gv = null;
  }
}
