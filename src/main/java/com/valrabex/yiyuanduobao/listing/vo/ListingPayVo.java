/*
 * Parses one payment method from a JSON object into a code and a display name. optString gives an
 * empty string for a missing key, while a null object leaves both fields null.
 */
package com.valrabex.yiyuanduobao.listing.vo;

import org.json.JSONObject;

/**
 * des:支付方式实体对象 (an element of the settlement's "payments"; code e.g. "SPDBWxpay")
 */
public class ListingPayVo {
    private String code;
    private String name;

    public ListingPayVo() {
    }

    public ListingPayVo(JSONObject jsonobject) {
        if (jsonobject == null) return;
        this.code = jsonobject.optString("code");
        this.name = jsonobject.optString("name");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
