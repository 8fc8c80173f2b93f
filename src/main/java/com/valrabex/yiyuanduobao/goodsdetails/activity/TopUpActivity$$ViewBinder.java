/*
 * Binds the four widgets of the top-up screen onto the activity's fields by resource id, and
 * clears them again on unbind. bind looks up each view with findRequiredView, which fails if the
 * id is absent from the layout, then casts it to the field's declared type. unbind sets every
 * field back to null so the activity no longer holds the views.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.widget.CustomGridView;

public class TopUpActivity$$ViewBinder<T extends com.valrabex.yiyuanduobao.goodsdetails.activity.TopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_up_text, "field 'mTopUpText'");
    target.mTopUpText = (TextView) finder.castView(view, R.id.top_up_text, "field 'mTopUpText'");
    // Both grids are CustomGridView, so the cast succeeds only if the layout declares that class
    // for these ids.
    view = finder.findRequiredView(source, R.id.top_up_money, "field 'mCustoGridView'");
    target.mCustoGridView = (CustomGridView) finder.castView(view, R.id.top_up_money, "field 'mCustoGridView'");
    view = finder.findRequiredView(source, R.id.top_up_type_gridview, "field 'mTopUpTypGridView'");
    target.mTopUpTypGridView = (CustomGridView) finder.castView(view, R.id.top_up_type_gridview, "field 'mTopUpTypGridView'");
    view = finder.findRequiredView(source, R.id.text_tup_up_ok, "field 'mTextTupUpOk'");
    target.mTextTupUpOk = (Button) finder.castView(view, R.id.text_tup_up_ok, "field 'mTextTupUpOk'");
  }

  @Override public void unbind(T target) {
    target.mTopUpText = null;
    target.mCustoGridView = null;
    target.mTopUpTypGridView = null;
    target.mTextTupUpOk = null;
  }
}
