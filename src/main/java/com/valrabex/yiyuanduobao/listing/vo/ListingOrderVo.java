/*
 * Turns an order JSON object into two integer amounts, a string and three typed lists built from
 * the payments, items and redpacks arrays. Each array is walked in order, and each element is
 * handed to its own value class's JSONObject constructor. url is never read from JSON and is set
 * only through setUrl.
 */
package com.valrabex.yiyuanduobao.listing.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * des:清单订单信息
 */
public class ListingOrderVo {
    private int total_amount;
    private int balance;
    private String use_redpacks;
    private String url;
    private List<ListingPayVo> listPay;
    private List<ListingItemVo> listItem;
    private List<ListingRedVo> listRed;

    public ListingOrderVo() {
    }

    public ListingOrderVo(JSONObject jsonobject) {
        // optInt yields 0 when the key is missing or not numeric, so a zero total can mean absent
        // as well as zero.
        total_amount = jsonobject.optInt("total_amount");
        balance = jsonobject.optInt("balance");
        use_redpacks = jsonobject.optString("use_redpacks");
        JSONArray jsonpay = jsonobject.optJSONArray("payments");

        // A missing or empty array leaves the list null rather than empty, so callers must
        // null-check getListPay, getListItem and getListRed.
        if (jsonpay != null && jsonpay.length() > 0) {
            List<ListingPayVo> list = new ArrayList<>();

            for (int i = 0; i < jsonpay.length(); i++) {
                // optJSONObject returns null for an element that is not a JSON object, and that
                // null is passed on unchanged to the element constructor.
                ListingPayVo listhomemenus = new ListingPayVo(jsonpay.optJSONObject(i));
                list.add(listhomemenus);
            }

            this.listPay = list;

        }
        JSONArray jsonitem = jsonobject.optJSONArray("items");

        if (jsonitem != null && jsonitem.length() > 0) {
            List<ListingItemVo> list = new ArrayList<>();

            for (int i = 0; i < jsonitem.length(); i++) {
                ListingItemVo listingItemVo = new ListingItemVo(jsonitem.optJSONObject(i));
                list.add(listingItemVo);
            }

            this.listItem = list;

        }
        JSONArray jsonred = jsonobject.optJSONArray("redpacks");

        if (jsonred != null && jsonred.length() > 0) {
            List<ListingRedVo> list = new ArrayList<>();

            for (int i = 0; i < jsonred.length(); i++) {
                ListingRedVo listingRedVo = new ListingRedVo(jsonred.optJSONObject(i));
                list.add(listingRedVo);
            }

            this.listRed = list;

        }
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getUse_redpacks() {
        return use_redpacks;
    }

    public void setUse_redpacks(String use_redpacks) {
        this.use_redpacks = use_redpacks;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this order.
     */
    public List<ListingPayVo> getListPay() {
        return listPay;
    }

    public void setListPay(List<ListingPayVo> listPay) {
        this.listPay = listPay;
    }

    public List<ListingRedVo> getListRed() {
        return listRed;
    }

    public void setListRed(List<ListingRedVo> listRed) {
        this.listRed = listRed;
    }

    public List<ListingItemVo> getListItem() {
        return listItem;
    }

    public void setListItem(List<ListingItemVo> listItem) {
        this.listItem = listItem;
    }
}
