package com.valrabex.yiyuanduobao.main.vo;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

/**
 * 首页广告: image is the picture's address; url points at a goods turn as "...=产品id&...=期数"
 * (MainViewPageAdapter reads the id between the first "=" and the first "&", the turn after the
 * last "=").
 */
public class AdvertisingVo extends BaseVo {
    //广告图片
    private String image;
    //广告链接
    private String url;

    public AdvertisingVo() {
    }

    public AdvertisingVo(JSONObject json) {
        // A null object leaves image and url null. A missing key gives "" through optString.
        if (json == null) {
            return;
        }
        image = json.optString("image");
        url = json.optString("url");
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
