package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * One red packet: type "1" usable, "2" expired, else used.
 */
public class RedVo {
    //类型
    private String type;
    //金额
    private String money;
    //名称
    private String name;
    //有效期
    private String date;
    //说明
    private String txt;

    public RedVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public RedVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // type stays the raw string, so test it against "1" and "2" with string equality. A
        // missing key gives "", which falls into the used case.
        this.type = json.optString("type");
        this.money = json.optString("money");
        this.name = json.optString("name");
        this.date = json.optString("date");
        this.txt = json.optString("txt");
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getTxt() {
        return txt;
    }
}
