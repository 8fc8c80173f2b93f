package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

/**
 * A saved bank card of the user.
 */
public class BankVo {
    //银行卡id
    private String cardId;
    //银行编码
    private String cardBank;
    //银行名称
    private String cardBankName;
    //持卡人
    private String cardMaster;
    //卡号
    private String cardNo;

    public BankVo() {
    }

    /**
     * A null object leaves every field at its default.
     */
    public BankVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // cardBank holds the bank code, the same value as AgentBankVo's code, and cardBankName is
        // its display name. Missing keys give empty strings.
        this.cardId = json.optString("cardId");
        this.cardBank = json.optString("cardBank");
        this.cardBankName = json.optString("cardBankName");
        this.cardMaster = json.optString("cardMaster");
        this.cardNo = json.optString("cardNo");
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardBank() {
        return cardBank;
    }

    public String getCardBankName() {
        return cardBankName;
    }

    public String getCardMaster() {
        return cardMaster;
    }

    public String getCardNo() {
        return cardNo;
    }
}
