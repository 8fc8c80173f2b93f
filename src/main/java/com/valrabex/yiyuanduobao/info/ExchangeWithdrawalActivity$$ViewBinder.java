/*
 * Connects the views of ExchangeWithdrawalActivity to its fields and routes clicks on the submit
 * button to its onClick method. bind fills ten fields from the layout, and unbind clears the same
 * ten. It uses the ButterKnife Finder and DebouncingOnClickListener.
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

public class ExchangeWithdrawalActivity$$ViewBinder<T extends ExchangeWithdrawalActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines looks up one view by id and then casts it to the field's declared type.
   * findRequiredView fails with an exception naming the field if the id is absent from the source,
   * so binding stops at the first missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tvAvailable, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.editScore, "field 'editScore'");
    target.editScore = finder.castView(view, R.id.editScore, "field 'editScore'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // Only btn_submit gets a listener. The debouncing wrapper drops repeat clicks that arrive
    // before the previous one is handled, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_one, "field 'layout_one'");
    target.layout_one = finder.castView(view, R.id.layout_one, "field 'layout_one'");
    view = finder.findRequiredView(source, R.id.layout_two, "field 'layout_two'");
    target.layout_two = finder.castView(view, R.id.layout_two, "field 'layout_two'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tvNumMoney, "field 'tvNumMoney'");
    target.tvNumMoney = finder.castView(view, R.id.tvNumMoney, "field 'tvNumMoney'");
    view = finder.findRequiredView(source, R.id.tv_showMain, "field 'tv_showMain'");
    target.tv_showMain = finder.castView(view, R.id.tv_showMain, "field 'tv_showMain'");
  }

  /**
   * Clears exactly the ten fields set in bind, so the activity no longer references the views. The
   * click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.tvAvailable = null;
    target.editScore = null;
    target.tvNum = null;
    target.btn_submit = null;
    target.layout_one = null;
    target.layout_two = null;
    target.tvInfo = null;
    target.tvNumMoney = null;
    target.tv_showMain = null;
  }
}
