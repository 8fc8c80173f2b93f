/*
 * Holds a user's point balance, whether a bank card is bound, what the agent may do (exchange,
 * withdraw, create an account), the point and money figures for exchange and for withdrawal, and a
 * withdrawal limit. Either the no-argument constructor plus setters fills it, or the JSONObject
 * constructor reads every field in one pass. After that, the getters only return the stored
 * values.
 */
package com.valrabex.yiyuanduobao.info.vo;

import org.json.JSONObject;

public class ExchangeRuleVo {
    //兑换积分的积分
    private int exchangePoint;
    //兑换的金额
    private int exchangeMoney;
    //提现的积分
    private int withdrawPoint;
    //提现的金额
    private int withdrawMoney;
    //限制提现次数
    private int restrictWithdraw;
    //是否可以兑换
    private boolean canExchange;
    //是否可以创建银行账号
    private boolean canCreateAccount;
    //是否可以提现
    private boolean canWithdraw;
    //积分
    private int point;
    //是否未绑定银行卡
    private boolean notSetBank;

    /**
     * Leaves every int at 0 and every boolean false until the setters are called.
     */
    public ExchangeRuleVo() {
    }

    /**
     * The agentCanDo, exchange and withdraw objects must all be present: optJSONObject returns
     * null for a missing key, and the next opt call on that null throws NullPointerException.
     */
    public ExchangeRuleVo(JSONObject json) {

        // Missing or unconvertible keys fall back to 0 for optInt and false for optBoolean, so an
        // absent point reads as 0.
        this.point = json.optInt("point");
        this.notSetBank = json.optBoolean("notSetBank");
        //代理可执行的操作
        JSONObject jsonAgent = json.optJSONObject("agentCanDo");
        this.canExchange = jsonAgent.optBoolean("canExchange");
        this.canWithdraw = jsonAgent.optBoolean("canWithdraw");
        this.canCreateAccount = jsonAgent.optBoolean("canCreateAccount");
        //兑换参数
        JSONObject jsonExchange = json.optJSONObject("exchange");
        // Both nested objects reuse the keys point and money, so
        // {"exchange":{"point":100,"money":1}} gives exchangePoint 100 and exchangeMoney 1.
        this.exchangePoint = jsonExchange.optInt("point");
        this.exchangeMoney = jsonExchange.optInt("money");
        //提现参数
        JSONObject jsonWithdraw = json.optJSONObject("withdraw");
        this.withdrawPoint = jsonWithdraw.optInt("point");
        this.withdrawMoney = jsonWithdraw.optInt("money");

        // Read from the top level of json, not from the withdraw object.
        this.restrictWithdraw = json.optInt("restrictWithdraw");
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public boolean isCanExchange() {
        return canExchange;
    }

    public void setCanExchange(boolean canExchange) {
        this.canExchange = canExchange;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public boolean isCanCreateAccount() {
        return canCreateAccount;
    }

    public void setCanCreateAccount(boolean canCreateAccount) {
        this.canCreateAccount = canCreateAccount;
    }

    public int getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(int exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public int getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(int exchageMoney) {
        this.exchangeMoney = exchageMoney;
    }

    public int getWithdrawPoint() {
        return withdrawPoint;
    }

    public void setWithdrawPoint(int withdrawPoint) {
        this.withdrawPoint = withdrawPoint;
    }

    public int getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(int withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public int getRestrictWithdraw() {
        return restrictWithdraw;
    }

    public void setRestrictWithdraw(int restrictWithdraw) {
        this.restrictWithdraw = restrictWithdraw;
    }

    public boolean isNotSetBank() {
        return notSetBank;
    }

    public void setNotSetBank(boolean notSetBank) {
        this.notSetBank = notSetBank;
    }
}
