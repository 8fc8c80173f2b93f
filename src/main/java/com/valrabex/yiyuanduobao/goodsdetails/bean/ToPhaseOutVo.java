/*
 * Parses a paged list response into one ToPhaseOutVo that holds the paging info plus a list of
 * per-round entries, each entry also a ToPhaseOutVo. The JSON constructor fills the outer object's
 * pageInfo and appends one child per element of the "data" array. Children are built with the
 * no-argument constructor and their fields are set directly, so a child's pageInfo stays null and
 * its own list stays empty. Callers read the entries through getToPhaseOutVoList and the paging
 * through getPageInfo.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToPhaseOutVo extends BaseVo implements Serializable {
    /**
     * Stays null when the response has no "pageInfo" object, so callers must check it before
     * reading page counts.
     */
    private PageInfo pageInfo;//分页信息
    private int turn_id;

    /**
     * Non-static inner class, so each instance is tied to an enclosing ToPhaseOutVo; the JSON
     * constructor creates it through the implicit this.
     */
    public class PageInfo {
        private int cur_page;
        private int per_page;
        private int sum_page;
        private int sum_item;

        public PageInfo() {
        }

        /**
         * A null argument leaves all four counts at 0; any key that is present but missing from
         * the object also reads as 0 through optInt.
         */
        public PageInfo(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.cur_page = jsonObject.optInt("cur_page");
                this.per_page = jsonObject.optInt("per_page");
                this.sum_page = jsonObject.optInt("sum_page");
                this.sum_item = jsonObject.optInt("sum_item");
            }
        }

        public int getCur_page() {
            return cur_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getSum_page() {
            return sum_page;
        }

        public int getSum_item() {
            return sum_item;
        }
    }

    /**
     * Used for the child entries, which get their fields assigned directly by the JSON
     * constructor.
     */
    public ToPhaseOutVo() {
    }

    /**
     * jsonObject must not be null, since the first call dereferences it; pageInfo and the list are
     * each filled only when their keys are present.
     */
    public ToPhaseOutVo(JSONObject jsonObject) {
        if (jsonObject.optJSONObject("pageInfo") != null) {
            pageInfo = new PageInfo(jsonObject.optJSONObject("pageInfo"));
        }
        // A missing "data" array leaves toPhaseOutVoList empty rather than null, because the field
        // initializer has already run.
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.optJSONObject(i);
                // Each element becomes a separate ToPhaseOutVo, so an entry's getters return that
                // round's values while the outer object's own round fields stay unset.
                ToPhaseOutVo toPhaseOutVo = new ToPhaseOutVo();
                toPhaseOutVo.turn_id = data.optInt("turn_id");
                toPhaseOutVo.turn_no = data.optString("turn_no");
                toPhaseOutVo.lucky_number = data.optInt("lucky_number");
                toPhaseOutVo.finish_time = data.optString("finish_time");
                toPhaseOutVo.draw_time = data.optInt("draw_time");
                toPhaseOutVo.record_id = data.optInt("record_id");
                toPhaseOutVo.is_win = data.optInt("is_win");
                // JSON keys and field names differ here: memver_id is filled from "member_id",
                // acatar_id from "avatar_id", and verysmall below from "verySmall".
                toPhaseOutVo.memver_id = data.optInt("member_id");
                toPhaseOutVo.area = data.optString("area");
                toPhaseOutVo.nickname = data.optString("nickname");
                toPhaseOutVo.acatar_id = data.optInt("avatar_id");
                toPhaseOutVo.count = data.optInt("count");
                // The four image fields are set only when an "avatar" object exists; otherwise
                // they stay null rather than empty strings.
                JSONObject avatar = data.optJSONObject("avatar");
                if (avatar != null) {
                    toPhaseOutVo.source = avatar.optString("source");
                    toPhaseOutVo.middle = avatar.optString("middle");
                    toPhaseOutVo.small = avatar.optString("small");
                    toPhaseOutVo.verysmall = avatar.optString("verySmall");
                }
                toPhaseOutVo.mobile=data.optString("mobile");
                // Entries are appended in array order, so index i of the list matches element i of
                // "data".
                toPhaseOutVoList.add(toPhaseOutVo);
            }
        }
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public int getTurn_id() {
        return turn_id;
    }

    public void setTurn_id(int turn_id) {
        this.turn_id = turn_id;
    }

    public String getTurn_no() {
        return turn_no;
    }

    public void setTurn_no(String turn_no) {
        this.turn_no = turn_no;
    }

    public int getLucky_number() {
        return lucky_number;
    }

    public void setLucky_number(int lucky_number) {
        this.lucky_number = lucky_number;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public int getDraw_time() {
        return draw_time;
    }

    public void setDraw_time(int draw_time) {
        this.draw_time = draw_time;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public int getIs_win() {
        return is_win;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public int getMemver_id() {
        return memver_id;
    }

    public void setMemver_id(int memver_id) {
        this.memver_id = memver_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAcatar_id() {
        return acatar_id;
    }

    public void setAcatar_id(int acatar_id) {
        this.acatar_id = acatar_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getVerysmall() {
        return verysmall;
    }

    public void setVerysmall(String verysmall) {
        this.verysmall = verysmall;
    }

    /**
     * Returns the list itself, so changes made by the caller show up in this object.
     */
    public List<ToPhaseOutVo> getToPhaseOutVoList() {
        return toPhaseOutVoList;
    }

    public void setToPhaseOutVoList(List<ToPhaseOutVo> toPhaseOutVoList) {
        this.toPhaseOutVoList = toPhaseOutVoList;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Declared after the methods, but like all field initializers they take effect before any
     * constructor body runs.
     */
    private String turn_no;//期号
    private int lucky_number;//中奖码
    private String finish_time;//中奖时间
    private int draw_time;
    private int record_id;//会员参与记录ID
    private int is_win;//会员是否中奖
    private int memver_id;//会员ID
    private String area;//省份城市
    private String nickname;//会员登录名或个人信息修改的名称
    private String mobile;
    private int acatar_id;//用户头像ID
    private int count;//总共参与几次

    private String source;
    private String middle;
    private String small;
    private String verysmall;
    /**
     * Initialized here so the JSON constructor can add to it at once and getToPhaseOutVoList never
     * returns null for a freshly built object.
     */
    private List<ToPhaseOutVo> toPhaseOutVoList = new ArrayList<>();
}
