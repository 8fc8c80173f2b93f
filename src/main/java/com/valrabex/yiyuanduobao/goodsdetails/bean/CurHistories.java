/*
 * Holds one record taken from the first element of a "list" array: lucky number, nickname, user
 * id, area, count, draw time, member id, mobile and the avatar "source" string. Unlike the other
 * beans here, it does not extend BaseVo. Setters let callers overwrite most fields after parsing.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurHistories {
    private String lucky_number;
    private String nuckname;
    private String area;
    private String count;
    private String draw_time;
    private String userid;
    private String mobile;
    private int avatar_id;
    private String source;//头像

    public CurHistories() {

    }

    /**
     * Uses only the first entry of "list"; an empty array leaves the fields unset. A missing
     * "avatar" object throws NullPointerException.
     */
    public CurHistories(JSONObject object) {
        JSONArray arrry = object.optJSONArray("list");
        // optJSONObject(0) returns null for an empty array or a non-object first element, so this
        // check also guards the index.
        if (arrry != null && arrry.optJSONObject(0) != null) {
            JSONObject jsonObject = arrry.optJSONObject(0);
            lucky_number = jsonObject.optString("lucky_number");
            // The JSON key "nickname" is stored in nuckname.
            nuckname = jsonObject.optString("nickname");
            userid = jsonObject.optString("user_id");
            area = jsonObject.optString("area");
            count = jsonObject.optString("count");
            draw_time = jsonObject.optString("draw_time");
            // avatar_id is read from "member_id" and is 0 when the key is missing or not numeric.
            avatar_id = jsonObject.optInt("member_id");
            mobile = jsonObject.optString("mobile");
            source = jsonObject.optJSONObject("avatar").optString("source");
        }
    }

    public String getUserid() {
        return userid;
    }

    public int getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }


    public String getLucky_number() {
        return lucky_number;
    }

    public void setLucky_number(String lucky_number) {
        this.lucky_number = lucky_number;
    }

    public String getNuckname() {
        return nuckname;
    }

    public void setNuckname(String nuckname) {
        this.nuckname = nuckname;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDraw_time() {
        return draw_time;
    }

    /**
     * Despite its name, this setter writes draw_time, the value returned by getDraw_time.
     */
    public void setFinish_time(String finish_time) {
        this.draw_time = finish_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMobile() {
        return mobile;
    }
}
