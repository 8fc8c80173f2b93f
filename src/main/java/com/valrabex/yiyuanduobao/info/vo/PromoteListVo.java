package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * One member of the user's team (my promoters / managers).
 */
public class PromoteListVo {
    //头像
    private String avatar;
    //昵称
    private String nickname;
    //发展人数
    private int qty;
    //电话
    private String mobile;
    //以*处理过的电话
    private String mobileShow;
    //等级 "3"/"2"/其他
    private String level;
    //是否代理
    private boolean agent;

    public PromoteListVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public PromoteListVo(JSONObject json) {
        if (json == null) {
            return;
        }
        this.avatar = json.optString("avatar");
        this.nickname = json.optString("nickname");
        // A missing or non-numeric "qty" gives 0.
        this.qty = json.optInt("qty");
        this.mobile = json.optString("mobile");
        // mobile is the full number and mobileShow the *-masked text for display.
        this.mobileShow = json.optString("mobileShow");
        this.level = json.optString("level");
        // The JSON key is "isAgent". A missing or non-boolean value gives false.
        this.agent = json.optBoolean("isAgent");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getQty() {
        return qty;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileShow() {
        return mobileShow;
    }

    public String getLevel() {
        return level;
    }

    public boolean isAgent() {
        return agent;
    }
}
