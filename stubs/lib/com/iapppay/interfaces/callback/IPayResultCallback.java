// Plain billing stand-in for the iapppay (爱贝) payment SDK (not served, not rebuilt): the
// callback that receives a payment's result. resultCode 0 = paid.
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signvalue, String resultInfo);
}
