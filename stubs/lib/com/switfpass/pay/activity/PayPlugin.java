// Plain billing stand-in for the SwiftPass payment SDK (not served, not rebuilt). It takes no money
// and answers UNPAID: the paying activity, when it is a PayResultListener (the callback WxPayUtil's
// kept context and order number serve), gets onFail(). Only a test's own call to setPaid(true)
// makes it report onSuccess(WxPayUtil.mOrderNo) instead.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;
import com.valrabex.yiyuanduobao.pay.PayResultListener;
import com.valrabex.yiyuanduobao.util.WxPayUtil;

public class PayPlugin {
    private static boolean paid;

    /**
     * For tests only; the app never calls it.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        if (activity instanceof PayResultListener) {
            PayResultListener listener = (PayResultListener) activity;
            if (paid) {
                listener.onSuccess(WxPayUtil.mOrderNo);
            } else {
                listener.onFail();
            }
        }
    }
}
