/*
 * Looks up the registration screen's phone, SMS code, password, confirm-password and invitation
 * inputs and its two buttons by resource id, and stores each in the matching field of the target
 * activity. bind must run before the activity reads any of those fields, and unbind clears them
 * again.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class RegisteredActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.info.RegisteredActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field if an id is absent from the
   * inflated layout, so every listed view must exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_smscode, "field 'editSmscode'");
    target.editSmscode = finder.castView(view, R.id.edit_smscode, "field 'editSmscode'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    // The listener goes on the button just found, because `view` is reassigned for each id. The
    // debouncing listener drops a click that arrives right after another.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Both buttons call the same onClick, so it must tell them apart by the id of p0.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_confrim_pwd, "field 'editConfrimPwd'");
    target.editConfrimPwd = finder.castView(view, R.id.edit_confrim_pwd, "field 'editConfrimPwd'");
    view = finder.findRequiredView(source, R.id.edit_invitation, "field 'editInvitation'");
    target.editInvitation = finder.castView(view, R.id.edit_invitation, "field 'editInvitation'");
    view = finder.findRequiredView(source, R.id.btn_registered, "field 'btnRegistered' and method 'onClick'");
    target.btnRegistered = finder.castView(view, R.id.btn_registered, "field 'btnRegistered'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay on the buttons.
   */
  @Override public void unbind(T target) {
    target.editPhone = null;
    target.editSmscode = null;
    target.btnGetCode = null;
    target.editPwd = null;
    target.editConfrimPwd = null;
    target.editInvitation = null;
    target.btnRegistered = null;
  }
}
