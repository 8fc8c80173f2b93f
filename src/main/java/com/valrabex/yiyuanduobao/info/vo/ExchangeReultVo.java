package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.mvp.result.BaseVo;

/**
 * Result of the points calls: the rules and balance of getSoure, or the status of an exchange / withdrawal.
 */
public class ExchangeReultVo extends BaseVo {
    /**
     * ScoreActivity treats 1 as success and reads exchangeRuleVo only in that case.
     */
    private int status;
    private String info;
    private ExchangeRuleVo exchangeRuleVo;

    public ExchangeReultVo() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ExchangeRuleVo getExchangeRuleVo() {
        return exchangeRuleVo;
    }

    public void setExchangeRuleVo(ExchangeRuleVo exchangeRuleVo) {
        this.exchangeRuleVo = exchangeRuleVo;
    }
}
