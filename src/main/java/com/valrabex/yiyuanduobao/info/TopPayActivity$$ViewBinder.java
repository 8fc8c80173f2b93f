/*
 * Connects TopPayActivity to its inflated layout. bind looks up each required view by resource id
 * and casts it into the matching activity field. For clickable views it also installs a debouncing
 * listener that forwards to the activity's single onClick handler. unbind later clears the same
 * fields so the activity stops holding the views. bind must run before the activity reads any of
 * these fields, because each one is set only here.
 */
package com.valrabex.yiyuanduobao.info;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrabex.yiyuanduobao.R;

/**
 * The type parameter lets the binder also serve subclasses of TopPayActivity, since every access
 * goes through fields and the onClick method declared on it.
 */
public class TopPayActivity$$ViewBinder<T extends TopPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures target rather than view, so
        // reassigning it between lookups does not affect earlier listeners.
        View view;
        view = finder.findRequiredView(source, R.id.top_up_text, "field 'topUpTxt'");
        target.topUpTxt = finder.castView(view, R.id.top_up_text, "field 'topUpTxt'");
        view = finder.findRequiredView(source, R.id.editOther, "field 'editOther' and method 'onClick'");
        target.editOther = finder.castView(view, R.id.editOther, "field 'editOther'");
        // Debouncing keeps a burst of taps from reaching onClick several times, which matters for
        // the amount, channel and confirm views alike.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which tells the views apart by
                // getId().
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTwenty, "field 'tvTwenty' and method 'onClick'");
        target.tvTwenty = finder.castView(view, R.id.tvTwenty, "field 'tvTwenty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvFifty, "field 'tvFifty' and method 'onClick'");
        target.tvFifty = finder.castView(view, R.id.tvFifty, "field 'tvFifty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvHundred, "field 'tvHundred' and method 'onClick'");
        target.tvHundred = finder.castView(view, R.id.tvHundred, "field 'tvHundred'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTwoHundred, "field 'tvTwoHundred' and method 'onClick'");
        target.tvTwoHundred = finder.castView(view, R.id.tvTwoHundred, "field 'tvTwoHundred'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvFiveHundred, "field 'tvFiveHundred' and method 'onClick'");
        target.tvFiveHundred = finder.castView(view, R.id.tvFiveHundred, "field 'tvFiveHundred'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAlipay, "field 'tvAlipay' and method 'onClick'");
        target.tvAlipay = finder.castView(view, R.id.tvAlipay, "field 'tvAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvWeixinPay, "field 'tvWeixinPay' and method 'onClick'");
        target.tvWeixinPay = finder.castView(view, R.id.tvWeixinPay, "field 'tvWeixinPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // relTop, layout_two and tvNumMoney get fields but no listener; the activity only swaps
        // their visibility and text once a payment succeeds.
        view = finder.findRequiredView(source, R.id.relTop, "field 'relTop'");
        target.relTop = finder.castView(view, R.id.relTop, "field 'relTop'");
        view = finder.findRequiredView(source, R.id.layout_two, "field 'layout_two'");
        target.layout_two = finder.castView(view, R.id.layout_two, "field 'layout_two'");
        view = finder.findRequiredView(source, R.id.tvNumMoney, "field 'tvNumMoney'");
        target.tvNumMoney = finder.castView(view, R.id.tvNumMoney, "field 'tvNumMoney'");
        view = finder.findRequiredView(source, R.id.tvUnionPay, "field 'tvUnionPay' and method 'onClick'");
        target.tvUnionPay = finder.castView(view, R.id.tvUnionPay, "field 'tvUnionPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvErbePay, "field 'tvErbePay' and method 'onClick'");
        target.tvErbePay = finder.castView(view, R.id.tvErbePay, "field 'tvErbePay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm button is bound only for its click, so it gets no field and has nothing to
        // clear in unbind.
        view = finder.findRequiredView(source, R.id.btnConfrim, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the same fourteen fields that bind assigned; btnConfrim is absent because bind never
     * stored it.
     */
    @Override
    public void unbind(T target) {
        target.topUpTxt = null;
        target.editOther = null;
        target.tvTwenty = null;
        target.tvFifty = null;
        target.tvHundred = null;
        target.tvTwoHundred = null;
        target.tvFiveHundred = null;
        target.tvAlipay = null;
        target.tvWeixinPay = null;
        target.relTop = null;
        target.layout_two = null;
        target.tvNumMoney = null;
        target.tvUnionPay = null;
        target.tvErbePay = null;
    }
}
