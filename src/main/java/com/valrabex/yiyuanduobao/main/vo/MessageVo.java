/*
 * Holds one home-page notice read from a JSON object. A null object or the no-argument constructor
 * leaves title and content null, and a missing key yields "" from optString.
 */
package com.valrabex.yiyuanduobao.main.vo;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

/**
 * 首页公告: one entry of getMain's list.message.
 */
public class MessageVo extends BaseVo {
    //标题
    private String title;
    //内容
    private String content;

    public MessageVo() {
    }

    public MessageVo(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString("title");
        content = json.optString("content");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
