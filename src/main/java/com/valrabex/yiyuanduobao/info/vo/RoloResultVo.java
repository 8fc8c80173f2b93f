/*
 * Holds the fields of several replies in one class: status and info, a creatable role name and a
 * create-agent flag, a list of AgentBankVo, whether a phone number is already registered, whether
 * a bank card may be added, and a list of BankVo. Nothing is parsed here. Each field is set only
 * through its setter, so any field a caller leaves unset keeps its Java default of 0, false or
 * null.
 */
package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.mvp.result.BaseVo;
import java.util.List;

/**
 * Result of the agent, phone check and bank card calls.
 */
public class RoloResultVo extends BaseVo {
    private int status;
    private String info;
    //可创建的角色名称
    private String createName;
    private boolean isCreateAgent;
    /**
     * Null until setAgentBankVos is called; no empty list is created by the constructor.
     */
    private List<AgentBankVo> agentBankVos;
    //手机号是否已注册
    private boolean exists;
    //是否可以添加银行卡
    private boolean canAdd;
    /**
     * Null until setBankList is called, so readers must handle a missing list.
     */
    private List<BankVo> bankList;

    public RoloResultVo() {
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

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setIsCreateAgent(boolean isCreateAgent) {
        this.isCreateAgent = isCreateAgent;
    }

    public List<AgentBankVo> getAgentBankVos() {
        return agentBankVos;
    }

    public void setAgentBankVos(List<AgentBankVo> agentBankVos) {
        this.agentBankVos = agentBankVos;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public List<BankVo> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankVo> bankList) {
        this.bankList = bankList;
    }
}
