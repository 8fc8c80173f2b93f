/*
 * Binds the activity's list field to the view with id class_lv during bind and sets it back to
 * null on unbind.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class ClassifyActivity$$ViewBinder<T extends ClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout has no class_lv, so lv is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.class_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.class_lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
