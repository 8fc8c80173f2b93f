/*
 * Gathers everything a listing screen needs into one result object extending BaseVo:
 * recommendations, goods, the order, the confirm-order and payment-result objects, and several
 * payment-channel payloads. It does no parsing of its own. Every field starts at zero or null and
 * is filled only through setters, so a consumer must null-check the parts a given response did not
 * set.
 */
package com.valrabex.yiyuanduobao.listing.vo;

import com.valrabex.mvp.result.BaseVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.info.vo.PuFaPayVo;

import java.util.List;
import java.util.Map;

/**
 * desc 商品清单的封装：包括支付，红包，下单包括的商品
 */
public class ListingVo extends BaseVo {
    /**
     * count, info and status are plain values with no link to the lists below; nothing here
     * updates count when listingGood changes.
     */
    private int count;
    private String info;
    private int status;

    private List<Recommond> recommondList;
    private List<ListingGoodVo> listingGood;
    private ListingOrderVo listingOrder;
    private ListingEndVo listingEndVo;//支付完成出现的内容实体对象
    private ListingConfrimOrderVo listingConfrimOrderVo;//确认订单的实体对象

    /**
     * Independent of listingOrder's own total_amount; setting one does not change the other, so
     * whoever fills this object decides which one to use.
     */
    private int total_amount;//总金额
    /**
     * singnParams, pay_code, wxPayParamsVo, bankPayVos, unionUrl and puFaPayVo are separate
     * payloads, and nothing here requires exactly one of them to be set.
     */
    private String singnParams;
    private String pay_code;
    private Map<String, String> wxPayParamsVo;
    private List<BankPayVo> bankPayVos;
    private String unionUrl;

    private PuFaPayVo puFaPayVo;

    public List<Recommond> getRecommondList() {
        return recommondList;
    }

    public void setRecommondList(List<Recommond> recommondList) {
        this.recommondList = recommondList;
    }

    public List<ListingGoodVo> getListingGood() {
        return listingGood;
    }

    public void setListingGood(List<ListingGoodVo> listingGood) {
        this.listingGood = listingGood;
    }

    public ListingOrderVo getListingOrder() {
        return listingOrder;
    }

    public void setListingOrder(ListingOrderVo listingOrder) {
        this.listingOrder = listingOrder;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ListingEndVo getListingEndVo() {
        return listingEndVo;
    }

    public void setListingEndVo(ListingEndVo listingEndVo) {
        this.listingEndVo = listingEndVo;
    }

    public ListingConfrimOrderVo getListingConfrimOrderVo() {
        return listingConfrimOrderVo;
    }

    public void setListingConfrimOrderVo(ListingConfrimOrderVo listingConfrimOrderVo) {
        this.listingConfrimOrderVo = listingConfrimOrderVo;
    }

    public String getSingnParams() {
        return singnParams;
    }

    public void setSingnParams(String singnParams) {
        this.singnParams = singnParams;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    /**
     * Returns the stored map itself, so a caller that adds or removes entries changes what later
     * readers of this object see.
     */
    public Map<String, String> getWxPayParamsVo() {
        return wxPayParamsVo;
    }

    public void setWxPayParamsVo(Map<String, String> wxPayParamsVo) {
        this.wxPayParamsVo = wxPayParamsVo;
    }

    public List<BankPayVo> getBankPayVos() {
        return bankPayVos;
    }

    public void setBankPayVos(List<BankPayVo> bankPayVos) {
        this.bankPayVos = bankPayVos;
    }

    public String getUnionUrl() {
        return unionUrl;
    }

    public void setUnionUrl(String unionUrl) {
        this.unionUrl = unionUrl;
    }

    public PuFaPayVo getPuFaPayVo() {
        return puFaPayVo;
    }

    public void setPuFaPayVo(PuFaPayVo puFaPayVo) {
        this.puFaPayVo = puFaPayVo;
    }
}
