/*
 * Binds MyBjEditText's text field and its add and subtract images to the views with matching ids
 * under the given source, and nulls those fields again on unbind. findRequiredView fails when an
 * id is absent, and the quoted field name goes into that failure message.
 */
package com.valrabex.yiyuanduobao.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class MyBjEditText$$ViewBinder<T extends MyBjEditText> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.btnjia, "field 'mBtnAdd'");
    target.mBtnAdd = finder.castView(view, R.id.btnjia, "field 'mBtnAdd'");
    view = finder.findRequiredView(source, R.id.btnjian, "field 'mBtnReduce'");
    target.mBtnReduce = finder.castView(view, R.id.btnjian, "field 'mBtnReduce'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mBtnAdd = null;
    target.mBtnReduce = null;
  }
}
