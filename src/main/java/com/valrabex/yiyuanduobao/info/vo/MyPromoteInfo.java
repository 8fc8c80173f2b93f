/*
 * Holds a promoter's profile for display: bar title, right button text, nickname, raw and masked
 * mobile number, and counts of direct and of all relations. The JSONObject constructor reads each
 * of the seven values from one flat object, using the field's own name as the key. The setters and
 * getters then just store and return them.
 */
package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

public class MyPromoteInfo {
    //标题
    private String barTitle;
    //右按钮
    private String rightBtn;
    //昵称
    private String nickname;
    //电话
    private String mobile;
    //以*处理过的电话
    private String mobileShowStr;
    //直接关系
    private int directRelationTotal;
    //所有关系
    private int allRelationTotal;

    /**
     * Unlike the JSON constructor, this leaves the strings null rather than empty.
     */
    public MyPromoteInfo() {
    }

    /**
     * json must not be null; for a missing key, optString yields an empty string and optInt yields
     * 0.
     */
    public MyPromoteInfo(JSONObject json) {
        this.barTitle = json.optString("barTitle");
        this.rightBtn = json.optString("rightBtn");
        this.nickname = json.optString("nickname");
        this.mobile = json.optString("mobile");
        // mobile and mobileShowStr are kept apart, so the masked text comes straight from the JSON
        // and is not built from mobile here.
        this.mobileShowStr = json.optString("mobileShowStr");
        this.directRelationTotal = json.optInt("directRelationTotal");
        this.allRelationTotal = json.optInt("allRelationTotal");
    }

    public String getBarTitle() {
        return barTitle;
    }

    public void setBarTitle(String barTitle) {
        this.barTitle = barTitle;
    }

    public String getRightBtn() {
        return rightBtn;
    }

    public void setRightBtn(String rightBtn) {
        this.rightBtn = rightBtn;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileShowStr() {
        return mobileShowStr;
    }

    public void setMobileShowStr(String mobileShowStr) {
        this.mobileShowStr = mobileShowStr;
    }

    public int getDirectRelationTotal() {
        return directRelationTotal;
    }

    public void setDirectRelationTotal(int directRelationTotal) {
        this.directRelationTotal = directRelationTotal;
    }

    public int getAllRelationTotal() {
        return allRelationTotal;
    }

    public void setAllRelationTotal(int allRelationTotal) {
        this.allRelationTotal = allRelationTotal;
    }
}
