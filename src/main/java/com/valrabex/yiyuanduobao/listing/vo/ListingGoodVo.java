/*
 * Holds one goods entry of a listing, every value kept as a String read from a JSON object, plus a
 * local selection flag. It is built either empty and filled through setters, or from a JSONObject
 * whose keys are exactly the field names. Nothing here converts or checks the values, so callers
 * parse numbers such as the portions or progress themselves.
 */
package com.valrabex.yiyuanduobao.listing.vo;

import org.json.JSONObject;

/**
 * des:清单商品实体对象
 */
public class ListingGoodVo {
    private String goods_id;
    private String turn_no;
    private String type;
    private String num;
    private String is_choose;
    private String total_portion;
    private String cur_portion;
    private String remain_portion;
    private String progress;
    private String goods_name;
    private String res_id;
    private String is_virtual;
    private String first_image;
    /**
     * Selection state for the UI that is never read from JSON, so the JSON constructor leaves it
     * false until setIsSel is called.
     */
    private boolean isSel;

    public ListingGoodVo() {
    }

    /**
     * Copies thirteen keys one for one. optString gives an empty string for a missing key instead
     * of throwing, so a partial object still builds. A null argument throws NullPointerException
     * on the first read.
     */
    public ListingGoodVo(JSONObject jsonobject) {
        this.goods_id = jsonobject.optString("goods_id");
        this.turn_no = jsonobject.optString("turn_no");
        this.type = jsonobject.optString("type");
        this.num = jsonobject.optString("num");
        this.is_choose = jsonobject.optString("is_choose");
        this.total_portion = jsonobject.optString("total_portion");
        this.cur_portion = jsonobject.optString("cur_portion");
        // remain_portion is stored as given and is not derived from total_portion and cur_portion;
        // nothing here keeps the three consistent.
        this.remain_portion = jsonobject.optString("remain_portion");
        this.progress = jsonobject.optString("progress");
        this.goods_name = jsonobject.optString("goods_name");
        this.res_id = jsonobject.optString("res_id");
        this.is_virtual = jsonobject.optString("is_virtual");
        this.first_image = jsonobject.optString("first_image");
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTurn_no() {
        return turn_no;
    }

    public void setTurn_no(String turn_no) {
        this.turn_no = turn_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIs_choose() {
        return is_choose;
    }

    public void setIs_choose(String is_choose) {
        this.is_choose = is_choose;
    }

    public String getTotal_portion() {
        return total_portion;
    }

    public void setTotal_portion(String total_portion) {
        this.total_portion = total_portion;
    }

    public String getCur_portion() {
        return cur_portion;
    }

    public void setCur_portion(String cur_portion) {
        this.cur_portion = cur_portion;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getFirst_image() {
        return first_image;
    }

    public void setFirst_image(String first_image) {
        this.first_image = first_image;
    }

    /**
     * Getters return the stored value as is, so a field set to null through a setter comes back
     * null, unlike the JSON path, which fills every field.
     */
    public String getRemain_portion() {
        return remain_portion;
    }

    public void setRemain_portion(String remain_portion) {
        this.remain_portion = remain_portion;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setIsSel(boolean isSel) {
        this.isSel = isSel;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(String is_virtual) {
        this.is_virtual = is_virtual;
    }
}
