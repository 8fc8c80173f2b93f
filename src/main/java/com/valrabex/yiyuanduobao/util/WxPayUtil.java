/*
 * Starts a WeChat app payment through the PayPlugin library as soon as an instance is built. The
 * constructor stores the order number and context in static fields that later code can read, then
 * calls wxPay. wxPay builds a RequestMsg from the payment token, the app id and the notify URL,
 * and passes it to PayPlugin.
 */
package com.valrabex.yiyuanduobao.util;

import android.app.Activity;
import android.content.Context;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.lang.ref.SoftReference;

public class WxPayUtil {

    private String mToken_id;//支付凭证
    private String mNotify_url;//回调接口
    /**
     * Static, so each new instance overwrites the order number left by the previous payment.
     */
    public static String mOrderNo;//订单号

    /**
     * A soft reference lets the context be reclaimed under memory pressure; get() then returns
     * null.
     */
    public static SoftReference<Context> contextSoftReference;//软引用

    public WxPayUtil(Context context, String orderNo, String token_id, String notify_url) {
        mOrderNo = orderNo;
        mToken_id = token_id;//支付凭证
        mNotify_url = notify_url;//回调接口
        contextSoftReference = new SoftReference<>(context);
        wxPay();
    }

    //微信支付
    private void wxPay() {
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(mToken_id);
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId(Constant.APP_ID); //填入微信官方appid
        msg.setNotifyUrl(mNotify_url);
        // The stored context must be an Activity because of this cast.
        PayPlugin.unifiedAppPay((Activity) contextSoftReference.get(), msg);
    }
}
