/*
 * Connects PayOrderActivity to its layout. bind looks up each required view by id and casts it
 * into the activity's matching field. It also routes clicks on the balance image and the pay
 * button to the single onClick method, which tells the two apart by the view it is given. bind
 * must run after the layout is set and before the fields are used; unbind sets the view fields
 * back to null.
 */
package com.valrabex.yiyuanduobao.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted field text, when the id is not in the layout, so a
    // renamed or removed id fails at bind time.
    view = finder.findRequiredView(source, R.id.pay_lv, "field 'payLv'");
    target.payLv = finder.castView(view, R.id.pay_lv, "field 'payLv'");
    view = finder.findRequiredView(source, R.id.red_rv, "field 'redRv'");
    target.redRv = finder.castView(view, R.id.red_rv, "field 'redRv'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.img_balance, "field 'imgBalance' and method 'onClick'");
    target.imgBalance = finder.castView(view, R.id.img_balance, "field 'imgBalance'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the main
    // thread, has run, so a fast double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payMoney, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_payMoney, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.rg_pay, "field 'rgPay'");
    target.rgPay = finder.castView(view, R.id.rg_pay, "field 'rgPay'");
    view = finder.findRequiredView(source, R.id.tv_payResult, "field 'tvPayResult'");
    target.tvPayResult = finder.castView(view, R.id.tv_payResult, "field 'tvPayResult'");
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This clears only the view fields; the click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.payLv = null;
    target.redRv = null;
    target.tvBalance = null;
    target.imgBalance = null;
    target.tvPayMoney = null;
    target.rgPay = null;
    target.tvPayResult = null;
  }
}
