/*
 * Parses one page of a member's participation records. The member's nickname and small avatar come
 * from "memberInfo", the paging from "pageInfo", and the in-progress, finished and total counts
 * from "countInfo". Each element of "data" becomes an IndianaRecordData, which reads its turn and
 * product fields and sets isJiexiao from "winner_info". The inner class is non-static, so every
 * record keeps a reference to this page object, and its getSmall reads the page's avatar. After
 * parsing, only shifouisdao and draw_interval can be changed.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 夺宝记录
 */
public class PersonalCenterIndianaRecordVo extends BaseVo {
    private String small;
    private String nickname;
    private String cur_page;
    private int sum_page;

    /**
     * These three counters stay 0 when "countInfo" is absent; a key missing from it, or one that
     * is not numeric, also reads as 0.
     */
    private int ingnum;
    private int finishednum;
    private int allnum;

    public int getIngnum() {
        return ingnum;
    }

    public int getFinishednum() {
        return finishednum;
    }

    public int getAllnum() {
        return allnum;
    }

    /**
     * Stays null until the constructor finds a "data" array, so the no-argument constructor and a
     * response without "data" both leave getDataList returning null; an empty array gives an empty
     * list.
     */
    private List<IndianaRecordData> dataList;

    /**
     * Leaves every field at its default, with dataList null.
     */
    public PersonalCenterIndianaRecordVo() {
    }

    public PersonalCenterIndianaRecordVo(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Reads the avatar through memberInfo.avatar_url, so the response is expected to
            // contain both objects, and to contain "pageInfo" for the paging lines below.
            this.small = jsonObject.optJSONObject("memberInfo").optJSONObject("avatar_url").optString("small");
            this.nickname = jsonObject.optJSONObject("memberInfo").optString("nickname");
            this.cur_page = jsonObject.optJSONObject("pageInfo").optString("cur_page");
            // cur_page is kept as a string and sum_page as an int, so comparing them needs a
            // conversion; a missing or non-numeric sum_page reads as 0.
            this.sum_page = jsonObject.optJSONObject("pageInfo").optInt("sum_page");

            JSONObject countInfo = jsonObject.optJSONObject("countInfo");
            if (countInfo != null) {
                this.ingnum = countInfo.optInt("ingNum");
                this.finishednum = countInfo.optInt("finishedNum");
                this.allnum = countInfo.optInt("allNum");
            }

            JSONArray dataArray = jsonObject.optJSONArray("data");
            if (dataArray != null) {
                dataList = new ArrayList<IndianaRecordData>();
                for (int i = 0; i < dataArray.length(); i++) {
                    IndianaRecordData data = new IndianaRecordData(dataArray.optJSONObject(i));
                    dataList.add(data);
                }
            }
        }
    }

    public String getNickname() {
        return nickname;
    }

    public String getSmall() {
        return small;
    }

    public String getCur_page() {
        return cur_page;
    }

    public int getSum_page() {
        return sum_page;
    }

    public List<IndianaRecordData> getDataList() {
        return dataList;
    }

    /**
     * Holds one participation record from the "data" array; it is created only by the enclosing
     * constructor.
     */
    public class IndianaRecordData {
        private String turn_id;
        private String turn_no;
        private int state;
        private int type;
        private String is_virtual;

        public String getIs_virtual() {
            return is_virtual;
        }

        private int my_portion;
        private String product_name;
        private int progess;
        private int total_portion;
        private int remain_portionl;
        private String product_id;
        private String res_img;
        private String draw_time = "";
        private String record_id;
        private String lucky_number = "";
        private String nickname = "";
        /**
         * Set to 1 when "winner_info" had at least two keys and the winner fields were copied, and
         * to 2 otherwise, so after construction it is never 0.
         */
        private int isJiexiao;
        private String join_portion = "";
        private long draw_interval;

        public long getDraw_interval() {
            return draw_interval;
        }

        public IndianaRecordData(JSONObject object) {
            this.shifouisdao = false;
            this.turn_id = object.optString("turn_id");
            this.turn_no = object.optString("turn_no");
            this.state = object.optInt("state");
            this.type = object.optInt("type");
            this.is_virtual = object.optString("is_virtual");
            this.my_portion = object.optInt("my_portion");
            this.product_name = object.optString("product_name");
            // The "progress" key fills the field spelled progess, and "remain_portion" fills
            // remain_portionl below; the JSON key strings, not the field names, decide what is
            // read.
            this.progess = object.optInt("progress");
            this.total_portion = object.optInt("total_portion");
            this.remain_portionl = object.optInt("remain_portion");
            this.product_id = object.optString("product_id");
            this.res_img = object.optString("res_img");
            // Scaled by 1000, so a "draw_interval" of 90 becomes 90000, and a missing key stays 0.
            this.draw_interval = object.optLong("draw_interval") * 1000;
            JSONObject winningJson = object.optJSONObject("winner_info");
            // A missing "winner_info" or an object with only one key counts as not
            // drawn, so isJiexiao becomes 2, and the winner fields keep their "" defaults while
            // record_id stays null.
            if (winningJson != null && winningJson.length() > 1) {
                // Each of these lines looks up "winner_info" again; it returns the same object as
                // winningJson, so all five values come from one place.
                this.record_id = object.optJSONObject("winner_info").optString("record_id");
                this.draw_time = object.optJSONObject("winner_info").optString("draw_time");
                this.lucky_number = object.optJSONObject("winner_info").optString("lucky_number");
                this.nickname = object.optJSONObject("winner_info").optString("nickname");
                this.join_portion = object.optJSONObject("winner_info").optString("join_portion");
                this.isJiexiao = 1;
            } else {
                this.isJiexiao = 2;
            }
        }


        public String getRecord_id() {
            return record_id;
        }

        public String getLucky_number() {
            return lucky_number;
        }

        public String getNickname() {
            return nickname;
        }

        public int isJiexiao() {
            return isJiexiao;
        }

        public String getJoin_portion() {
            return join_portion;
        }

        /**
         * Returns the enclosing page's avatar, so every record on the same page gives the same
         * value.
         */
        public String getSmall() {
            return small;
        }


        public boolean shifouisdao;//是否倒计时已到

        public boolean getShiFouIsDao() {
            return shifouisdao;
        }

        public void setShifouisdao(boolean shifouisdao) {
            this.shifouisdao = shifouisdao;
        }

        /**
         * Stores the argument as it is, without the 1000 scaling the constructor applies.
         */
        public void setDraw_interval(long draw_interval) {
            this.draw_interval = draw_interval;
        }

        public String getTurn_id() {
            return turn_id;
        }

        public String getTurn_no() {
            return turn_no;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public int getMy_portion() {
            return my_portion;
        }

        public String getProduct_name() {
            return product_name;
        }

        public int getProgess() {
            return progess;
        }

        public int getTotal_portion() {
            return total_portion;
        }

        public int getRemain_portionl() {
            return remain_portionl;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getRes_img() {
            return res_img;
        }

        public String getDraw_time() {
            return draw_time;
        }
    }
}
