/*
 * Reads one usable red packet from a JSON object: id, name, amount and end time, all as strings. A
 * missing key becomes an empty string, and a null object leaves all four fields null.
 */
package com.valrabex.yiyuanduobao.listing.vo;

import org.json.JSONObject;

/**
 * des:确认订单中可用的红包实体对象 (an element of the settlement's "redpacks")
 */
public class ListingRedVo {
    private String id;
    private String name;
    private String amount;
    /**
     * "0" means 长期有效.
     */
    private String end_time;

    public ListingRedVo() {
    }

    public ListingRedVo(JSONObject jsonobject) {
        if (jsonobject == null) return;
        this.id = jsonobject.optString("id");
        this.name = jsonobject.optString("name");
        // amount is kept as text, so a caller that subtracts it from a price must parse it first.
        this.amount = jsonobject.optString("amount");
        this.end_time = jsonobject.optString("end_time");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getEnd_time() {
        return end_time;
    }
}
