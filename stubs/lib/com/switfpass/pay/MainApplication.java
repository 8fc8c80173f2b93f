// Plain billing stand-in for the SwiftPass payment SDK (not served, not rebuilt): only the trade-type
// constant the app passes on. No payment is made.
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
