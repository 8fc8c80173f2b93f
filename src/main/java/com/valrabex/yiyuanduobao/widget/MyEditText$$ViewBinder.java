package com.valrabex.yiyuanduobao.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

/**
 * Binds MyEditText's text field and its add and subtract images to the views with matching ids
 * under the given source, and nulls those fields on unbind. findRequiredView fails when an id is
 * absent, and the quoted field name goes into the failure message.
 */
public class MyEditText$$ViewBinder<T extends MyEditText> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.btnjia, "field 'mBtnJia'");
    target.mBtnJia = finder.castView(view, R.id.btnjia, "field 'mBtnJia'");
    view = finder.findRequiredView(source, R.id.btnjian, "field 'mBtnJian'");
    target.mBtnJian = finder.castView(view, R.id.btnjian, "field 'mBtnJian'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mBtnJia = null;
    target.mBtnJian = null;
  }
}
