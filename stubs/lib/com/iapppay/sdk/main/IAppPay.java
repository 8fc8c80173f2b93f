// Plain billing stand-in for the iapppay (爱贝) payment SDK (not served, not rebuilt). It takes no
// money and answers UNPAID: startPay reports a failure code to the callback. Only a test's own
// call to setPaid(true) makes it report code 0 with a sign value that IAppPayOrderUtils accepts.
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.callback.IPayResultCallback;

public class IAppPay {
    //支付失败 (any code other than 0 is not paid)
    static final int PAY_FAIL = 4;
    private static boolean paid;
    //the sign value of the last payment reported as paid
    static String paidSign;

    /**
     * For tests only; the app never calls it.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Nothing to set up in the stand-in.
     */
    public static void init(Activity activity, String appId) {
    }

    /**
     * Calls back at once, while the iapppay SDK first shows a payment screen.
     */
    public static void startPay(Activity activity, String transData, IPayResultCallback callback) {
        if (paid) {
            paidSign = "paid:" + transData;
            callback.onPayResult(0, paidSign, "支付成功");
        } else {
            callback.onPayResult(PAY_FAIL, null, "支付失败");
        }
    }
}
