/*
 * Holds the http_host and content strings of a graphic-detail response; a null JSONObject leaves
 * both null, while missing keys give "" through optString.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

public class GraphicDetailsVo extends BaseVo {
    public GraphicDetailsVo(JSONObject o) {
        if (null != o) {
            http_host = o.optString("http_host");
            content = o.optString("content");
        }
    }

    private  String http_host;
    private String content;

    public String getContent() {
        return content;
    }

    public String getHttp_host() {
        return http_host;
    }


    public void setContent(String content) {
        this.content = content;
    }
}
