package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * The promotion info the user saved: QR image, name, phone and WeChat id.
 */
public class PromoteInfo {
    //二维码图片地址
    private String referrerCode;
    //微信号
    private String weChat_id;
    //姓名
    private String name;
    //电话
    private String mobile;

    public PromoteInfo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public PromoteInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        // referrerCode holds the address of the QR image. weChat_id matches the JSON key as
        // spelled.
        this.referrerCode = json.optString("referrerCode");
        this.weChat_id = json.optString("weChat_id");
        this.name = json.optString("name");
        this.mobile = json.optString("mobile");
    }

    public String getReferrerCode() {
        return referrerCode;
    }

    public String getWeChat_id() {
        return weChat_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
