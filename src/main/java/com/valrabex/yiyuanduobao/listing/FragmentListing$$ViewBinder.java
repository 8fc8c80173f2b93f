/*
 * Binds the twelve views that FragmentListing needs from an inflated layout into the target's
 * fields, and undoes this on unbind. For each id, bind looks the view up through the Finder, casts
 * it to the field's type and assigns it. Four of the views (tv_back, tv_option, is_allSel and
 * btn_end) also get a debounced click listener that forwards to the target's single onClick(View).
 * unbind sets every bound field back to null.
 */
package com.valrabex.yiyuanduobao.listing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

/**
 * Generic over T so the same binder serves FragmentListing and any subclass of it, with fields
 * written directly on the target.
 */
public class FragmentListing$$ViewBinder<T extends FragmentListing> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description string only names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.layout_title_rl, "field 'layout_title_rl'");
    target.layout_title_rl = finder.castView(view, R.id.layout_title_rl, "field 'layout_title_rl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // ButterKnife's debouncing listener drops repeat taps that arrive before the current one is
    // handled, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tv_option' and method 'onClick'");
    target.tv_option = finder.castView(view, R.id.tv_option, "field 'tv_option'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_view, "field 'pull_view'");
    target.pull_view = finder.castView(view, R.id.pull_view, "field 'pull_view'");
    view = finder.findRequiredView(source, R.id.listing_lv, "field 'listingLv'");
    target.listingLv = finder.castView(view, R.id.listing_lv, "field 'listingLv'");
    view = finder.findRequiredView(source, R.id.tv_goodMoney, "field 'tvGoodMoney'");
    target.tvGoodMoney = finder.castView(view, R.id.tv_goodMoney, "field 'tvGoodMoney'");
    view = finder.findRequiredView(source, R.id.rel_del, "field 'rel_del'");
    target.rel_del = finder.castView(view, R.id.rel_del, "field 'rel_del'");
    // The id is_allSel is bound to the field imgIsAllSel; the names differ, so search by id when
    // changing the layout.
    view = finder.findRequiredView(source, R.id.is_allSel, "field 'imgIsAllSel' and method 'onClick'");
    target.imgIsAllSel = finder.castView(view, R.id.is_allSel, "field 'imgIsAllSel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goodSum, "field 'tvGoodSum'");
    target.tvGoodSum = finder.castView(view, R.id.tv_goodSum, "field 'tvGoodSum'");
    view = finder.findRequiredView(source, R.id.btn_end, "field 'btn_end' and method 'onClick'");
    target.btn_end = finder.castView(view, R.id.btn_end, "field 'btn_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvIsAll, "field 'tvIsAll'");
    target.tvIsAll = finder.castView(view, R.id.tvIsAll, "field 'tvIsAll'");
  }

  /**
   * Nulling the fields stops the fragment from holding references to views after its view
   * hierarchy is gone.
   */
  @Override
  public void unbind(T target) {
    target.layout_title_rl = null;
    target.tv_title = null;
    target.tv_back = null;
    target.tv_option = null;
    target.pull_view = null;
    target.listingLv = null;
    target.tvGoodMoney = null;
    target.rel_del = null;
    target.imgIsAllSel = null;
    target.tvGoodSum = null;
    target.btn_end = null;
    target.tvIsAll = null;
  }
}
