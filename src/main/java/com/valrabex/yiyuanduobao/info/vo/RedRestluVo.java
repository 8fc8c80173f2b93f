/*
 * Holds one red packet list reply: a status code, an info message and a list of RedVo entries. No
 * JSON is parsed here; every field is filled through its setter and keeps 0 or null until then.
 */
package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.mvp.result.BaseVo;
import java.util.List;

/**
 * Result of the red packet list.
 */
public class RedRestluVo extends BaseVo {
    private int status;
    private String info;
    /**
     * Null until setListRed is called; the constructor creates no list, so a caller must check for
     * null before iterating.
     */
    private List<RedVo> listRed;

    public RedRestluVo() {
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

    public List<RedVo> getListRed() {
        return listRed;
    }

    public void setListRed(List<RedVo> listRed) {
        this.listRed = listRed;
    }
}
