// Plain billing stand-in for the iapppay (爱贝) payment SDK (not served, not rebuilt): it checks
// no RSA signature; a sign value passes only if the stand-in IAppPay issued it for a payment a
// test set to paid.
package com.iapppay.sdk.main;

public class IAppPayOrderUtils {
    public static boolean checkPayResult(String signvalue, String publicKey) {
        // publicKey is ignored here.
        return signvalue != null && signvalue.equals(IAppPay.paidSign);
    }
}
