/*
 * Puts the countdown label from the layout into SuccessfulActivity.mReturnSucee when bound, and
 * clears it when unbound.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrabex.yiyuanduobao.R;

public class SuccessfulActivity$$ViewBinder<T extends SuccessfulActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A layout without R.id.return_success makes bind fail at this line.
        view = finder.findRequiredView(source, R.id.return_success, "field 'mReturnSucee'");
        target.mReturnSucee = finder.castView(view, R.id.return_success, "field 'mReturnSucee'");
    }

    @Override public void unbind(T target) {
        target.mReturnSucee = null;
    }
}
