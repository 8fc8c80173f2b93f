/*
 * Holds app-wide values: the server host, payment callback addresses and the payment app id. It
 * also holds mutable static state that other screens read and write.
 */
package com.valrabex.yiyuanduobao.util;

public class Constant {


    /**
     * The host comes from the shop.host system property and falls back to the built-in default
     * when that property is unset.
     */
    public static final String host = System.getProperty("shop.host", "http://www.shop.example");
    public static final String ALI_PAY_CALLBACK_URL = "http://www.shop.example/order/payment_order/alipayNotifyForSDK";
    public static final String WECHAT_CALLBACK_URL = "http://www.shop.example/order/payment_order/wxpayNotifyForSDK";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信支付id

    /**
     * Static fields like this one are shared process-wide, so a write from any screen is seen by
     * all.
     */
    public static int mCount;//底部navigation bar 第几项

    //是否第一次进入主界面
    public static boolean isFirstMain = true;

    //账号登录类型
    public static String loginType = "";
}
