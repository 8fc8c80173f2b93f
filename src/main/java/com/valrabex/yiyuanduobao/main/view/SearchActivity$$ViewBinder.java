/*
 * Binds the eight search-screen views by id. For tv_cancel and btn_indiana it also routes clicks
 * to the activity's onClick, and on unbind every bound field is set back to null.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_name, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search_name, "field 'mSearch'");
    // The description covers both the field and the click method, because this view gets a
    // listener in addition to the field assignment.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener forwards a click to doClick, and target.onClick then picks the
        // action by view id.
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.hot_search, "field 'hot_search'");
    target.hot_search = finder.castView(view, R.id.hot_search, "field 'hot_search'");
    view = finder.findRequiredView(source, R.id.search_lv, "field 'search_lv'");
    target.search_lv = finder.castView(view, R.id.search_lv, "field 'search_lv'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layout_null'");
    target.layout_null = finder.castView(view, R.id.layout_null, "field 'layout_null'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // btn_indiana is wired the same way as tv_cancel and shares the single onClick handler.
    view = finder.findRequiredView(source, R.id.btn_indiana, "field 'btn_indiana' and method 'onClick'");
    target.btn_indiana = finder.castView(view, R.id.btn_indiana, "field 'btn_indiana'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
  }

  /**
   * Only fields are cleared. The click listeners stay on the views, which are no longer referenced
   * through the target.
   */
  @Override public void unbind(T target) {
    target.mSearch = null;
    target.tv_cancel = null;
    target.hot_search = null;
    target.search_lv = null;
    target.layout_null = null;
    target.mRecyclerView = null;
    target.btn_indiana = null;
    target.tv_message = null;
  }
}
