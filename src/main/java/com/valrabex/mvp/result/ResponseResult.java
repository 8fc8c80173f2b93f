/*
 * Pairs a request URL with its parsed value object, so a receiver can tell which request a result
 * belongs to by comparing URLs.
 */
package com.valrabex.mvp.result;

/**
 * 其它链接的请求结果
 */
public class ResponseResult {
    private String url;
    private BaseVo dataVo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public BaseVo getDataVo() {
        return dataVo;
    }

    public void setDataVo(BaseVo dataVo) {
        this.dataVo = dataVo;
    }
}
