/*
 * Exposes WeChat Pay and Alipay settings through static native getters whose values come from the
 * native library loaded in the static initializer, next to two constant callback URL fields.
 * Callers read each setting by calling its getter.
 */
package com.valrabex.mvp.payment;

/**
 * The static block runs once, on first use of the class, so the library must load before any
 * native getter can run; if loading fails, UnsatisfiedLinkError is thrown and the class cannot be
 * used.
 */
public class PaymentKey {
    static {
        // 加载动态链接库
        System.loadLibrary("Key");
    }

    public static final String WE_CHAT_CALLBACK_URL = ""; // 微信回调地址

    // 微信APPID
    public static native String getWXAPP_Id();

    // 微信Key
    public static native String getWXAPI_Key();

    // 微信商户号
    public static native String getWXMCH_ID();

    // 公钥
    public static native String getPublicKey();


    /**
     * ****************** 支付宝  *******************
     */

    // 支付宝回调地址
    public static final String ALI_PAY_CALLBACK_URL = "";

    // 支付宝回调地址
    public static native String getAliCallBackUrl();

    // PartnerId
    public static native String getAliPartnerId();

    // SellerId
    public static native String getAliSellerId();

    // 支付宝私钥
    public static native String getAliPrivateKey();

    // 支付宝公钥
    public static native String getAliPublicKey();

}
