/*
 * Builds one member's draw-number record from a server JSON object. The constructor reads the
 * top-level "order_list" array into orderList entries, each holding a purchase time and count. It
 * then reads the "code_info" object into the count, product, turn and draw-number fields.
 * Everything is set once during construction, and the getters only read those fields.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 夺宝号码
 */
public class PersonalCenterIndianaNumberVo extends BaseVo implements Serializable {
    /**
     * <p/>
     * “count”：总次数
     * <p/>
     * “goods_name”：产品名称
     * <p/>
     * “product_id”：产品id
     * <p/>
     * “turn_no”：期数
     * <p/>
     * “draw_numbers”：夺宝号码
     * <p/>
     * “order_list”：购买次数和购买时间
     */
    private String zongcount = "";//总次数
    private String count = "";
    private String goods_name;
    private String product_id;
    private String turn_no = "";//期号
    private String create_time = "";//购买时间
    /**
     * Stays null when "code_info" or its "draw_numbers" array is missing; otherwise it holds one
     * string per array element, in array order.
     */
    private String[] draw_numbers;//夺宝号码

    /**
     * Returns the field itself rather than a copy, so changes a caller makes to the list show up
     * here; it is empty, never null, when "order_list" is absent.
     */
    public List<orderList> getmOrderList() {
        return mOrderList;
    }

    private List<orderList> mOrderList = new ArrayList<>();

    public class orderList implements Serializable {
        /**
         * <p/>
         * "order_list":[{
         * "count":"1",
         * "create_time":"1469323631"
         * }]
         */
        private String create_time;//购买时间
        private String count;//购买次数

        /**
         * Keys missing from the entry read as "" through optString, so a purchase without
         * "create_time" still produces an entry.
         */
        public orderList(JSONObject jsonObject) {
            this.create_time = jsonObject.optString("create_time");
            this.count = jsonObject.optString("count");
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCount() {
            return count;
        }
    }

    public PersonalCenterIndianaNumberVo(JSONObject jsonObject) {
        // The local JSONArray has the same name as the inner class; Java still resolves the
        // declaration below as the class, because there orderList stands in a type position.
        JSONArray orderList = jsonObject.optJSONArray("order_list");
        if (orderList != null) {
            for (int i = 0; i < orderList.length(); i++) {
                orderList iteam = new orderList(orderList.optJSONObject(i));
                mOrderList.add(iteam);
            }
        }
        JSONObject codeInfo = jsonObject.optJSONObject("code_info");
        // Without "code_info", count and turn_no keep their "" initializers while goods_name and
        // product_id stay null.
        if (codeInfo != null) {
            this.count = codeInfo.optString("count");
            this.goods_name = codeInfo.optString("goods_name");
            this.product_id = codeInfo.optString("product_id");
            this.turn_no = codeInfo.optString("turn_no");
            JSONArray draw_numbers = codeInfo.optJSONArray("draw_numbers");
            if (draw_numbers != null) {
                // For example, ["0001","0002"] yields a two-element array; a numeric element is
                // stored as its string form through optString.
                this.draw_numbers = new String[draw_numbers.length()];
                for (int i = 0; i < draw_numbers.length(); i++) {
                    this.draw_numbers[i] = draw_numbers.optString(i);
                }
            }
        }
    }

    public String getZongcount() {
        return zongcount;
    }

    public String getCount() {
        return count;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getTurn_no() {
        return turn_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String[] getDraw_numbers() {
        return draw_numbers;
    }
}
