package com.valrabex.yiyuanduobao.pay;

/**
 * Result of a WeChat (SwiftPass) payment, given to the activity that started it (the context kept
 * by WxPayUtil).
 */
public interface PayResultListener {
    //支付成功
    void onSuccess(String orderNo);

    //支付失败
    void onFail();

    //支付处理中
    void onProcess();
}
