/*
 * Binds the reset-password screen's nine views to the activity's fields and clears them again.
 * bind finds each view by id in the given source, casts it into the matching field, and hooks the
 * two buttons to the activity's single onClick, which tells them apart by view id. unbind sets
 * every field back to null, so the views are no longer reached through the activity; the click
 * listeners stay on the views.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so the layout must contain
    // every one of these ids; the quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_smscode, "field 'editSmscode'");
    target.editSmscode = finder.castView(view, R.id.edit_smscode, "field 'editSmscode'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    // The debouncing listener ignores further clicks until the main thread runs the re-enable
    // posted by the first, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_confrim_pwd, "field 'editConfrimPwd'");
    target.editConfrimPwd = finder.castView(view, R.id.edit_confrim_pwd, "field 'editConfrimPwd'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    // Same routing as for btnGetCode; onClick branches on R.id.btn_update here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_showMain, "field 'tv_showMain'");
    target.tv_showMain = finder.castView(view, R.id.tv_showMain, "field 'tv_showMain'");
    view = finder.findRequiredView(source, R.id.layout_resetPwd, "field 'layout_resetPwd'");
    target.layout_resetPwd = finder.castView(view, R.id.layout_resetPwd, "field 'layout_resetPwd'");
    view = finder.findRequiredView(source, R.id.layout_resetPwd_success, "field 'layout_resetPwd_success'");
    target.layout_resetPwd_success = finder.castView(view, R.id.layout_resetPwd_success, "field 'layout_resetPwd_success'");
  }

  @Override
  public void unbind(T target) {
    target.editPhone = null;
    target.editSmscode = null;
    target.btnGetCode = null;
    target.editPwd = null;
    target.editConfrimPwd = null;
    target.btnUpdate = null;
    target.tv_showMain = null;
    target.layout_resetPwd = null;
    target.layout_resetPwd_success = null;
  }
}
