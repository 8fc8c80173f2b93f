/*
 * Result object extending BaseVo for top-up screens. It holds a page of top-up records with a page
 * number and a sum. It also holds the values needed to start a payment: a trade number, pay code,
 * notify URL, sign parameters, a union URL, a string map of WeChat top-up parameters, PuFa payment
 * details, a bank list and a list of TopPayVo options. It does no parsing or checking: fields stay
 * null or 0 until their setters run, and the getters hand back the stored objects themselves.
 */
package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.mvp.result.BaseVo;
import com.valrabex.yiyuanduobao.listing.vo.BankPayVo;

import java.util.List;
import java.util.Map;

public class TopUpResultVo extends BaseVo {
    /**
     * Holds a list of TopPayVo entries; it stays null until setTopPayVo is called.
     */
    private List<TopPayVo> topPayVo;
    /**
     * BankPayVo comes from the listing package; the list is stored exactly as passed to
     * setBanklist.
     */
    private List<BankPayVo> banklist;

    /**
     * status : 1
     * info : 取得账户明细
     * listTopUp : [{"recode":"560","handlertime":"17-02-28 15:27:13","handler":"在线充值","money":"1.00","remark":""},{"recode":"561","handlertime":"17-02-28 17:32:00","handler":"在线充值","money":"1.00","remark":""},{"recode":"544","handlertime":"17-02-28 11:40:10","handler":"在线充值","money":"10.00","remark":""},{"recode":"563","handlertime":"17-02-28 19:09:03","handler":"在线充值","money":"500.00","remark":""},{"recode":"573","handlertime":"17-03-01 17:16:05","handler":"在线充值","money":"8.00","remark":""},{"recode":"631","handlertime":"17-03-10 10:06:28","handler":"在线充值","money":"1.00","remark":""},{"recode":"683","handlertime":"17-03-16 16:51:51","handler":"在线充值","money":"1.00","remark":""},{"recode":"497","handlertime":"17-02-26 16:12:42","handler":"在线充值","money":"629.00","remark":""},{"recode":"696","handlertime":"17-03-20 11:12:38","handler":"在线充值","money":"1.00","remark":""},{"recode":"751","handlertime":"17-03-23 10:59:17","handler":"在线充值","money":"6.00","remark":""}]
     * page : 1
     * sumNum : -140.79444444444
     */

    private int status;
    private String info;
    /**
     * Page number that listTopUp belongs to; the sample above shows page 1.
     */
    private int page;
    /**
     * Like page, a plain int that reads 0 when it was never set.
     */
    private int sumNum;
    private String tradNo;
    /**
     * The underscore in pay_code is carried into getPay_code and setPay_code, so renaming the
     * field alone leaves the accessor names unchanged.
     */
    private String pay_code;
    private String notifyUrl;
    /**
     * Stored as one string; nothing here splits or verifies it.
     */
    private String signParams;
    private String unionUrl;

    /**
     * PuFa payment details as one object; null until setPuFaPayVo is called.
     */
    private PuFaPayVo puFaPayVo;

    /**
     * String-to-string map kept by reference: getWxTopParams returns the same map, so a caller
     * adding or removing entries changes this result.
     */
    private Map<String, String> wxTopParams;

    /**
     * listTopUp : [{"recode":"2","handlertime":"17-03-24 18:39:14","handler":"在线充值","money":"0.50","remark":""},{"recode":"564","handlertime":"17-02-28 19:20:15","handler":"在线充值","money":"0.05","remark":""},{"recode":"565","handlertime":"17-02-28 19:21:36","handler":"在线充值","money":"0.06","remark":""},{"recode":"567","handlertime":"17-02-28 19:26:24","handler":"在线充值","money":"0.20","remark":""},{"recode":"568","handlertime":"17-02-28 19:28:45","handler":"在线充值","money":"0.89","remark":""},{"recode":"570","handlertime":"17-02-28 19:41:47","handler":"在线充值","money":"0.35","remark":""},{"recode":"544","handlertime":"17-02-28 11:40:10","handler":"在线充值","money":"10.00","remark":""},{"recode":"563","handlertime":"17-02-28 19:09:03","handler":"在线充值","money":"500.00","remark":""},{"recode":"573","handlertime":"17-03-01 17:16:05","handler":"在线充值","money":"8.00","remark":""},{"recode":"631","handlertime":"17-03-10 10:06:28","handler":"在线充值","money":"1.00","remark":""}]
     * page : 1
     * sumNum : -676993.6
     */

    private List<TopUpVo> listTopUp;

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

    /**
     * Returns the stored list itself, or null if setListTopUp was never called.
     */
    public List<TopUpVo> getListTopUp() {
        return listTopUp;
    }

    public void setListTopUp(List<TopUpVo> listTopUp) {
        this.listTopUp = listTopUp;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public String getTradNo() {
        return tradNo;
    }

    public void setTradNo(String tradNo) {
        this.tradNo = tradNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getSignParams() {
        return signParams;
    }

    public void setSignParams(String signParams) {
        this.signParams = signParams;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public Map<String, String> getWxTopParams() {
        return wxTopParams;
    }

    public void setWxTopParams(Map<String, String> wxTopParams) {
        this.wxTopParams = wxTopParams;
    }

    public String getUnionUrl() {
        return unionUrl;
    }

    public void setUnionUrl(String unionUrl) {
        this.unionUrl = unionUrl;
    }

    public List<BankPayVo> getBanklist() {
        return banklist;
    }

    public void setBanklist(List<BankPayVo> banklist) {
        this.banklist = banklist;
    }

    public List<TopPayVo> getTopPayVo() {
        return topPayVo;
    }

    public void setTopPayVo(List<TopPayVo> topPayVo) {
        this.topPayVo = topPayVo;
    }

    public PuFaPayVo getPuFaPayVo() {
        return puFaPayVo;
    }

    public void setPuFaPayVo(PuFaPayVo puFaPayVo) {
        this.puFaPayVo = puFaPayVo;
    }
}
