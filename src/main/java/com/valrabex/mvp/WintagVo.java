/*
 * Holds one record's id, goods image, goods name and turn number, each read from a JSON object by
 * key; the no-argument constructor and a null object both leave every field null.
 */
package com.valrabex.mvp;

import org.json.JSONObject;

/**
 * 用户最近一次中奖（"winTag"）
 */
public class WintagVo {
    private String id;
    private String goods_img;
    private String goods_name;
    private String turn_no;

    public WintagVo() {
    }

    public WintagVo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string, not null, for a missing key, so every field of a
        // parsed record is non-null.
        id = jsonObject.optString("id");
        goods_img = jsonObject.optString("goods_img");
        goods_name = jsonObject.optString("goods_name");
        turn_no = jsonObject.optString("turn_no");
    }

    public String getId() {
        return id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getTurn_no() {
        return turn_no;
    }
}
