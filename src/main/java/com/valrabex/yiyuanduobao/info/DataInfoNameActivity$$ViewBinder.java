/*
 * Binds the editNickName field of DataInfoNameActivity from its layout in bind, and clears it in
 * unbind.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class DataInfoNameActivity$$ViewBinder<T extends DataInfoNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editNickName, "field 'editNickName'");
    target.editNickName = finder.castView(view, R.id.editNickName, "field 'editNickName'");
  }

  @Override public void unbind(T target) {
    target.editNickName = null;
  }
}
