/*
 * Binds the phone-check screen's edit field and button to the activity's fields and clears them in
 * unbind. Both ids are required, so a layout missing either makes bind throw. Button clicks pass
 * through a debouncing listener to the activity's onClick, which checks the id.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class RoleCheckPhoneActivity$$ViewBinder<T extends RoleCheckPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnGo, "field 'btnGo' and method 'onClick'");
    target.btnGo = finder.castView(view, R.id.btnGo, "field 'btnGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.editPhone, "field 'editPhone'");
  }

  @Override
  public void unbind(T target) {
    target.btnGo = null;
    target.editPhone = null;
  }
}
