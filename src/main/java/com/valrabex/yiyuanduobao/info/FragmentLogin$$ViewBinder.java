/*
 * Wires the login fragment's views into its fields and sends clicks on four of them to its one
 * onClick method. bind looks up each id in the source, casts the view into the matching target
 * field and attaches the click listeners. unbind later clears the fields. Every lookup is
 * required, so the layout must hold all seven ids.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class FragmentLogin$$ViewBinder<T extends com.valrabex.yiyuanduobao.info.FragmentLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onClick'");
    target.tvOption = finder.castView(view, R.id.tv_option, "field 'tvOption'");
    // The shared onClick gets the clicked view itself, which lets one handler serve all four
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // The debouncing listener ignores repeat clicks that arrive before it is ready again, so one
    // tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.isWeixinLogin, "field 'isWeixinLogin' and method 'onClick'");
    target.isWeixinLogin = finder.castView(view, R.id.isWeixinLogin, "field 'isWeixinLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The reset view gets a click handler but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.reset_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields that bind set; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.tvOption = null;
    target.editPhone = null;
    target.editPwd = null;
    target.btn_login = null;
    target.isWeixinLogin = null;
  }
}
