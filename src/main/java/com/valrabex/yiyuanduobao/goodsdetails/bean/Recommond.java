/*
 * Parses a list of recommended turns. The constructor walks "list" and builds one Recommond per
 * element, copying its product, category, turn, state, time, portion, progress and thumbnail
 * values. The outer object only serves as a container, so its own fields keep their defaults.
 * getRecommondList returns that list itself, which is empty when "list" is absent.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Recommond extends BaseVo {
    private List<Recommond> recommondList = new ArrayList<>();

    public List<Recommond> getRecommondList() {
        return recommondList;
    }

    private String product_id, product_name, turn_no;
    /**
     * remain_protion and progeress are filled from the keys "remain_portion" and "progress"; a
     * missing or non-numeric value reads as 0.
     */
    private int cate_id, turn_id, type, state, total_portion, remain_protion, progeress;
    /**
     * Stored as the server sends them, with no scaling, unlike draw_interval in the participation
     * record, which is multiplied by 1000.
     */
    private long start_time, draw_time;
    private String thumb;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getCate_id() {
        return cate_id;
    }

    public int getTurn_id() {
        return turn_id;
    }

    public String getTurn_no() {
        return turn_no;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getDraw_time() {
        return draw_time;
    }

    public int getTotal_portion() {
        return total_portion;
    }

    public int getRemain_protion() {
        return remain_protion;
    }

    public int getProgeress() {
        return progeress;
    }

    public String getThumb() {
        return thumb;
    }

    public Recommond() {

    }

    public Recommond(JSONObject dataObject) {
        JSONArray recommond = dataObject.optJSONArray("list");
        if (null != recommond) {
            for (int i = 0; i < recommond.length(); i++) {
                Recommond recommond_model = new Recommond();
                // For example, an element holding only "product_id":"7" gives product_id "7",
                // turn_no "" and turn_id 0; turn_id is read as an int while turn_no stays a
                // string.
                JSONObject dataobjectiteam = recommond.optJSONObject(i);
                recommond_model.product_id = dataobjectiteam.optString("product_id");
                recommond_model.product_name = dataobjectiteam.optString("product_name");
                recommond_model.cate_id = dataobjectiteam.optInt("cate_id");
                recommond_model.turn_id = dataobjectiteam.optInt("turn_id");
                recommond_model.turn_no = dataobjectiteam.optString("turn_no");
                recommond_model.type = dataobjectiteam.optInt("type");
                recommond_model.state = dataobjectiteam.optInt("state");
                recommond_model.start_time = dataobjectiteam.optLong("start_time");
                recommond_model.draw_time = dataobjectiteam.optLong("draw_time");
                recommond_model.total_portion = dataobjectiteam.optInt("total_portion");
                recommond_model.remain_protion = dataobjectiteam.optInt("remain_portion");
                recommond_model.progeress = dataobjectiteam.optInt("progress");
                recommond_model.thumb = dataobjectiteam.optString("thumb");
                recommondList.add(recommond_model);
            }
        }
    }

}
