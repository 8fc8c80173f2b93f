package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * One withdrawal record: points, amount in yuan, time and status text.
 */
public class WithdrawalVo {
    //积分
    private String point;
    //金额
    private String amount;
    //时间
    private String time;
    //状态
    private String status;

    public WithdrawalVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public WithdrawalVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives an empty string, so only a null object leaves these fields null.
        // point, amount and status are never parsed here.
        this.point = json.optString("point");
        this.amount = json.optString("amount");
        this.time = json.optString("time");
        this.status = json.optString("status");
    }

    public String getPoint() {
        return point;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
