/*
 * Holds one help question and its answer, read from a JSON object. A null object or the
 * no-argument constructor leaves both fields null, and a missing key yields "" from optString.
 */
package com.valrabex.yiyuanduobao.main.vo;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

/**
 * 常见问题: a question and its answer.
 */
public class HelpVo extends BaseVo {
    //问题
    private String title;
    //解答
    private String content;

    public HelpVo() {
    }

    public HelpVo(JSONObject json) {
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
