/*
 * Parses calculation data: "summary_info" becomes one CalulateSummary and each "time_info" entry
 * becomes a CalulateVo with date_time, the text under "string" and user_name. The instance built
 * from JSON holds both the summary and the list. List items have a null summary and an empty list.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalulateVo extends BaseVo {
    private List<CalulateVo> calulateList = new ArrayList<CalulateVo>();
    private CalulateSummary calulatesummary;

    private String date_time;
    private String stringtext;
    private String user_name;

    public CalulateVo(){

    }
    public CalulateVo(JSONObject object) {
        JSONObject object1 = object.optJSONObject("summary_info");
        // CalulateSummary accepts null, so a missing "summary_info" still yields a summary object
        // whose fields are at their defaults.
        calulatesummary = new CalulateSummary(object1);
        JSONArray arry = object.optJSONArray("time_info");
        CalulateVo vo;
        // "time_info" is required: if it is missing, arry is null and arry.length() throws
        // NullPointerException.
        for (int i = 0; i < arry.length(); i++) {
            vo = new CalulateVo();
            JSONObject obj = arry.optJSONObject(i);
            vo.date_time = obj.optString("date_time");
            // The JSON key "string" is stored as stringtext.
            vo.stringtext = obj.optString("string");
            vo.user_name = obj.optString("user_name");

            calulateList.add(vo);
        }
    }

    public String getDate_time() {
        return date_time;
    }

    public String getStringtext() {
        return stringtext;
    }

    public String getUser_name() {
        return user_name;
    }

    public CalulateSummary getCalulatesummary() {
        return calulatesummary;
    }

    public List<CalulateVo> getCalulateList() {
        return calulateList;
    }

    /**
     * Inner class tied to a CalulateVo instance; here it is built only by the outer JSON
     * constructor.
     */
    public class CalulateSummary {
        private int turn_id;
        private String tick_turn;
        private String sum;
        private int tick_number;
        private int lucky_number;
        private String check_url;

        public CalulateSummary() {
        }

        /**
         * A null object leaves the int fields at 0 and the strings null; optInt also gives 0 for
         * non-numeric values.
         */
        public CalulateSummary(JSONObject object) {
            if (object != null) {
                turn_id = object.optInt("turn_id");
                tick_turn = object.optString("tick_turn");
                sum = object.optString("sum");
                tick_number = object.optInt("tick_number");
                lucky_number = object.optInt("lucky_number");
                check_url = object.optString("check_url");
            }
        }

        public String getTick_turn() {
            return tick_turn;
        }

        public int getTurn_id() {
            return turn_id;
        }

        public String getSum() {
            return sum;
        }

        public int getTick_number() {
            return tick_number;
        }

        public int getLucky_number() {
            return lucky_number;
        }

        public String getCheck_url() {
            return check_url;
        }
    }
}
