package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * One top-up record.
 */
public class TopUpVo {
    //充值方式
    private String handler;
    //充值时间
    private String handlertime;
    //金额
    private String money;

    public TopUpVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public TopUpVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // All three values stay raw strings. money is not parsed, so a malformed amount only shows
        // up where it is used.
        this.handler = json.optString("handler");
        this.handlertime = json.optString("handlertime");
        this.money = json.optString("money");
    }

    public String getHandler() {
        return handler;
    }

    public String getHandlertime() {
        return handlertime;
    }

    public String getMoney() {
        return money;
    }
}
