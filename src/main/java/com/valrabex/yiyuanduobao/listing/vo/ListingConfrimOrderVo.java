package com.valrabex.yiyuanduobao.listing.vo;

import org.json.JSONObject;

/**
 * des:确认订单(已支付)的实体对象 (the getPayListing "list"); order_no is what the pay result page
 * asks for.
 */
public class ListingConfrimOrderVo {
    private String order_no;

    public ListingConfrimOrderVo() {
    }

    public ListingConfrimOrderVo(JSONObject jsonobject) {
        if (jsonobject == null) return;
        // A missing key gives an empty string, so the result page receives "" rather than null.
        this.order_no = jsonobject.optString("order_no");
    }

    public String getOrder_no() {
        return order_no;
    }
}
