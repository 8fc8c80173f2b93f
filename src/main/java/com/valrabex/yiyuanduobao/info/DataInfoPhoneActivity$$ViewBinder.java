/*
 * Connects the phone-change screen's views to its fields using ButterKnife. bind looks up each
 * required view by id in the source and casts it into the target's field. It also gives the code
 * button a click listener that forwards to the activity's onClick. unbind nulls the same three
 * fields.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class DataInfoPhoneActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.info.DataInfoPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.updatePhone, "field 'updatePhone'");
    target.updatePhone = finder.castView(view, R.id.updatePhone, "field 'updatePhone'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btn_getCode' and method 'onClick'");
    target.btn_getCode = finder.castView(view, R.id.btn_getCode, "field 'btn_getCode'");
    // DebouncingOnClickListener ignores repeated clicks until it re-enables itself, so a quick
    // double tap triggers onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_smscode, "field 'edit_smscode'");
    target.edit_smscode = finder.castView(view, R.id.edit_smscode, "field 'edit_smscode'");
  }

  @Override public void unbind(T target) {
    target.updatePhone = null;
    target.btn_getCode = null;
    target.edit_smscode = null;
  }
}
