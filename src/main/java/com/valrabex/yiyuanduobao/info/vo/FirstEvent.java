/*
 * Event object carrying one of three payloads: an int msg, a string isBianJi, or an image list
 * with an int msg. Each constructor sets only its own fields, and the rest stay null or 0.
 */
package com.valrabex.yiyuanduobao.info.vo;

import com.valrabex.yiyuanduobao.goodsdetails.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

public class FirstEvent {
    private String isBianJi;
    private ArrayList<ImageItem> imageItems;

    private int msg;

    public FirstEvent(int msg) {
        this.msg = msg;
    }

    public FirstEvent(String isBianJi) {
        this.isBianJi = isBianJi;
    }

    public FirstEvent(ArrayList<ImageItem> imageItems, int msg) {
        this.imageItems = imageItems;
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }

    public String getIsBianJi() {
        return isBianJi;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    private HashMap<String, ImageItem> selectedImgs = new HashMap<>();
}
