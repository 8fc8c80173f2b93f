package com.valrabex.yiyuanduobao.listing.vo;

import org.json.JSONObject;

/**
 * des:下单后的订单实体对象 (the createListing "list"); order_id is what every pay call sends.
 */
public class ListingEndVo {
    private String order_id;

    public ListingEndVo() {
    }

    public ListingEndVo(JSONObject jsonobject) {
        if (jsonobject == null) return;
        // A missing key gives an empty string, and every pay call would then send that.
        this.order_id = jsonobject.optString("order_id");
    }

    public String getOrder_id() {
        return order_id;
    }
}
