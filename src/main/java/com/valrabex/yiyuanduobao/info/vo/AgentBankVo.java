package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * A bank the user can pick for a card: the name is shown, the code is sent as cardBank.
 */
public class AgentBankVo {
    //银行名称
    private String name;
    //银行编码
    private String code;

    public AgentBankVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public AgentBankVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // Once an object is given, missing keys give empty strings, not null.
        this.name = json.optString("name");
        this.code = json.optString("code");
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
