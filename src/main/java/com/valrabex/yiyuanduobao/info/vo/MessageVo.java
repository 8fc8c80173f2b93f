package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * One row of the message list (站内信).
 */
public class MessageVo {
    //消息id
    private String id;
    //标题
    private String title;
    //时间
    private String create_time;
    //是否已读
    private boolean read;

    public MessageVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public MessageVo(JSONObject json) {
        if (json == null) {
            return;
        }
        this.id = json.optString("id");
        this.title = json.optString("title");
        this.create_time = json.optString("create_time");
        // A missing or non-boolean "is_read" gives false, so the row shows as unread. The strings
        // "true" and "false" are also accepted.
        this.read = json.optBoolean("is_read");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isRead() {
        return read;
    }
}
