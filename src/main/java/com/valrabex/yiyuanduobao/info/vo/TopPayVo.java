package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * A top-up channel offered by the server (code and label).
 */
public class TopPayVo {
    //渠道编码
    private String code;
    //渠道名称
    private String name;

    public TopPayVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public TopPayVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives an empty string rather than null, so code and name are null only
        // when the object itself was null.
        this.code = json.optString("code");
        this.name = json.optString("name");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
