/*
 * Binds BankManageActivity's four views by id. It wires the bank text and the create button to the
 * activity's onClick through DebouncingOnClickListener, which drops clicks that come in quick
 * succession. unbind clears the four fields but leaves the listeners on the views.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class BankManageActivity$$ViewBinder<T extends BankManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBankTxt, "field 'tvBankTxt' and method 'onClick'");
    target.tvBankTxt = finder.castView(view, R.id.tvBankTxt, "field 'tvBankTxt'");
    // The listener is set on the found view, not the cast field, and forwards the clicked view so
    // that onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editName, "field 'editName'");
    target.editName = finder.castView(view, R.id.editName, "field 'editName'");
    view = finder.findRequiredView(source, R.id.editCardNo, "field 'editCardNo'");
    target.editCardNo = finder.castView(view, R.id.editCardNo, "field 'editCardNo'");
    view = finder.findRequiredView(source, R.id.btnCreateBank, "field 'btnCreateBank' and method 'onClick'");
    target.btnCreateBank = finder.castView(view, R.id.btnCreateBank, "field 'btnCreateBank'");
    // Both clickable views call the same onClick, and the activity separates them by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvBankTxt = null;
    target.editName = null;
    target.editCardNo = null;
    target.btnCreateBank = null;
  }
}
