package com.valrabex.yiyuanduobao.listing.vo;

import org.json.JSONObject;

/**
 * des:确认订单中的商品实体对象 (an element of the settlement's "items")
 */
public class ListingItemVo {
    private String turn_no;
    private String name;
    private String num;

    public ListingItemVo() {
    }

    /**
     * A null object (a non-object entry of "items") leaves every field null.
     */
    public ListingItemVo(JSONObject jsonobject) {
        if (jsonobject == null) return;
        this.turn_no = jsonobject.optString("turn_no");
        this.name = jsonobject.optString("name");
        // num stays the string the server sends, for example "3". Parse it before using it as a
        // count.
        this.num = jsonobject.optString("num");
    }

    public String getTurn_no() {
        return turn_no;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
