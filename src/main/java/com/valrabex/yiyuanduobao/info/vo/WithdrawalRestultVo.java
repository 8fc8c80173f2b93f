/*
 * Holds a withdrawal record list reply: status, info, a total row count, a stop flag and the
 * WithdrawalVo rows. No parsing happens here. Values come only through setters and stay 0, false
 * or null until set.
 */
package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.mvp.result.BaseVo;
import java.util.List;

/**
 * Result of the withdrawal record list.
 */
public class WithdrawalRestultVo extends BaseVo {
    private int status;
    private String info;
    //总条数
    private int count;
    private boolean stop;
    /**
     * Null until setListWithdrawal is called; count is set separately and is not derived from this
     * list's size.
     */
    private List<WithdrawalVo> listWithdrawal;

    public WithdrawalRestultVo() {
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public List<WithdrawalVo> getListWithdrawal() {
        return listWithdrawal;
    }

    public void setListWithdrawal(List<WithdrawalVo> listWithdrawal) {
        this.listWithdrawal = listWithdrawal;
    }
}
