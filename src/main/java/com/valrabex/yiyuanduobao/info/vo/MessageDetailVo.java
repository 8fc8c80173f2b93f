package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * The detail of one message.
 */
public class MessageDetailVo {
    //标题
    private String title;
    //时间
    private String create_time;
    //内容
    private String content;

    public MessageDetailVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public MessageDetailVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing keys give empty strings. create_time is kept as the text sent, not parsed.
        this.title = json.optString("title");
        this.create_time = json.optString("create_time");
        this.content = json.optString("content");
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
