package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * Parameters of a WeChat (SPDB) payment order, handed to WxPayUtil.
 */
public class PuFaPayVo {
    private String token_id;
    //商户订单号
    private String out_trade_no;
    //通知地址
    private String notify_url;

    public PuFaPayVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public PuFaPayVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // optString turns a missing key into an empty string, so with a non-null object no field
        // is ever null. Only a null object leaves the fields null.
        this.token_id = json.optString("token_id");
        this.out_trade_no = json.optString("out_trade_no");
        this.notify_url = json.optString("notify_url");
    }

    public String getToken_id() {
        return token_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getNotify_url() {
        return notify_url;
    }
}
