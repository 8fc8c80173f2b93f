package com.valrabex.yiyuanduobao.listing.vo;

import org.json.JSONObject;

/**
 * des:银行实体对象 (an element of the getPayBank "list")
 */
public class BankPayVo {
    private String bank_code;
    /**
     * 银行名称, shown in BankPayAdapter's rows.
     */
    private String name;

    public BankPayVo() {
    }

    public BankPayVo(JSONObject jsonobject) {
        if (jsonobject == null) return;
        // Missing keys become empty strings; only a null object leaves bank_code and name null.
        this.bank_code = jsonobject.optString("bank_code");
        this.name = jsonobject.optString("name");
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getName() {
        return name;
    }
}
