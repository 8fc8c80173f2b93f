/*
 * Parses one page of a member's winning records. The constructor takes the nickname from
 * "memberInfo", plus the small avatar when one is present, and the paging from "pageInfo". Each
 * element of "data" becomes a WinningRecordData. A record reads its product, turn and draw fields
 * as strings, and its share, bask and delivery status from an optional "express_info". Both
 * classes are Serializable and the inner class is non-static, so serializing a record also writes
 * the page object that encloses it.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterWinningRecordVo extends BaseVo implements Serializable {
    /**
     * Stays null, not "", when "memberInfo" has no "avatar_url" object.
     */
    private String small;
    private String nickname;
    private String cur_page;
    private int sum_page;
    /**
     * Null until the constructor finds a "data" array; an empty array gives an empty list.
     */
    private List<WinningRecordData> dataList;

    /**
     * Leaves every field at its default, with dataList null.
     */
    public PersonalCenterWinningRecordVo() {
    }

    public PersonalCenterWinningRecordVo(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The null check covers only "avatar_url"; "memberInfo" and "pageInfo" are expected in
            // every response.
            if (jsonObject.optJSONObject("memberInfo").optJSONObject("avatar_url") != null) {
                this.small = jsonObject.optJSONObject("memberInfo").optJSONObject("avatar_url").optString("small");
            }
            this.nickname = jsonObject.optJSONObject("memberInfo").optString("nickname");
            this.cur_page = jsonObject.optJSONObject("pageInfo").optString("cur_page");
            this.sum_page = jsonObject.optJSONObject("pageInfo").optInt("sum_page");
            JSONArray dataArray = jsonObject.optJSONArray("data");
            if (dataArray != null) {
                dataList = new ArrayList<WinningRecordData>();
                for (int i = 0; i < dataArray.length(); i++) {
                    WinningRecordData data = new WinningRecordData(dataArray.optJSONObject(i));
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

    public List<WinningRecordData> getDataList() {
        return dataList;
    }

    public class WinningRecordData implements Serializable {
        private String product_id;
        private String product_name;
        private String is_virtual;

        public String getIs_virtual() {
            return is_virtual;
        }

        private String res_id;
        private String res_img;
        private String turn_id;
        private String turn_no;
        /**
         * The portion counts are kept as strings here, so a numeric 10 in the response reads as
         * "10".
         */
        private String total_portion;
        private String my_portion;
        private String lucky_number;
        private String type;
        private String draw_time;

        private String small;

        /**
         * These stay 0, and statusText stays null, when the record has no "express_info" object.
         */
        private int is_share;
        private int is_bask;
        private int status;
        private String statusText;

        /**
         * Each string field reads as "" when its key is missing, and type is kept as a string even
         * when the server sends a number.
         */
        public WinningRecordData(JSONObject object) {
            this.product_id = object.optString("product_id");
            this.product_name = object.optString("product_name");
            this.is_virtual = object.optString("is_virtual");
            this.res_id = object.optString("res_id");
            this.res_img = object.optString("res_img");
            this.turn_id = object.optString("turn_id");
            this.turn_no = object.optString("turn_no");
            this.total_portion = object.optString("total_portion");
            this.my_portion = object.optString("my_portion");
            this.lucky_number = object.optString("lucky_number");
            this.type = object.optString("type");
            this.draw_time = object.optString("draw_time");
            // "express_info" may be absent, e.g. for a virtual prize; the delivery fields then
            // keep their defaults.
            JSONObject expressInfo = object.optJSONObject("express_info");
            if (expressInfo != null) {
                this.is_share = expressInfo.optInt("is_share");
                this.is_bask = expressInfo.optInt("is_bask");
                this.status = expressInfo.optInt("status");
                this.statusText = expressInfo.optString("statusText");
            }
        }

        public String getRes_id() {
            return res_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getRes_img() {
            return res_img;
        }

        public String getTurn_id() {
            return turn_id;
        }

        public String getTurn_no() {
            return turn_no;
        }

        public String getTotal_portion() {
            return total_portion;
        }

        public String getMy_portion() {
            return my_portion;
        }

        public String getLucky_number() {
            return lucky_number;
        }

        public String getType() {
            return type;
        }

        public String getDraw_time() {
            return draw_time;
        }

        public int getIs_share() {
            return is_share;
        }

        public int getIs_bask() {
            return is_bask;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }
    }
}
