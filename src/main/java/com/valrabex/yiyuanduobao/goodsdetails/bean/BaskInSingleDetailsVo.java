/*
 * Builds one record from a response holding an "info" object, a "product" object and an optional
 * "draw" object. Text fields, the numeric update_time and the "big_image" strings come from
 * "info". A nested Product combines the "product" object with a count taken from "draw". The
 * no-argument constructor leaves every field unset.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaskInSingleDetailsVo extends BaseVo {
    private String product_name;
    private String content;
    private String title;
    private String user_name;
    private String turn_no;
    private String lucky_number;
    private String statucs;
    /**
     * Filled from the JSON key "status", not "statucs".
     */
    private String create_time;
    private long update_time;
    private String[] image;
    private Product product;

    public BaskInSingleDetailsVo() {

    }

    public BaskInSingleDetailsVo(JSONObject object) {
        // "info" is required: if it is missing, optJSONObject returns null and the next line
        // throws NullPointerException.
        JSONObject info = object.optJSONObject("info");
        product_name = info.optString("product_name");
        content = info.optString("content");
        title = info.optString("title");
        user_name = info.optString("user_name");
        turn_no = info.optString("turn_no");
        lucky_number = info.optString("lucky_number");
        statucs = info.optString("status");
        create_time = info.optString("create_time");
        // optLong gives 0 when "update_time" is missing or not numeric.
        update_time = info.optLong("update_time");
        JSONArray arry = info.optJSONArray("big_image");
        // When "big_image" is absent, image stays null, so callers of getImage must handle null as
        // well as an empty array.
        if (arry != null) {
            image = new String[arry.length()];
            for (int i = 0; i < arry.length(); i++) {
                image[i] = arry.optString(i);
            }
        }
        // Without a "draw" object the count falls back to "0"; with "draw": {"count": "5"},
        // cur_portion becomes "5".
        if (object.optJSONObject("draw") == null) {
            product = new Product(object.optJSONObject("product"), "0");
        } else {
            product = new Product(object.optJSONObject("product"), object.optJSONObject("draw").optString("count"));
        }
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getTurn_no() {
        return turn_no;
    }

    public String getLucky_number() {
        return lucky_number;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getStatucs() {
        return statucs;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String[] getImage() {
        return image;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing BaskInSingleDetailsVo; here it
     * is only created inside the outer constructor.
     */
    public class Product {
        private String product_name;
        private String turn_no;
        private String cur_portion;
        private String lucky_number;
        private String draw_time;
        private long finish_time;

        public Product() {

        }

        /**
         * A null object leaves every field unset, cur_portion included, even when a count is
         * passed, and finish_time stays 0.
         */
        public Product(JSONObject object, String count) {
            if (object != null) {
                product_name = object.optString("product_name");
                turn_no = object.optString("turn_no");
                cur_portion = count;
                lucky_number = object.optString("lucky_number");
                draw_time = object.optString("draw_time");
                finish_time = object.optLong("finish_time");
            }
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getTurn_no() {
            return turn_no;
        }

        public String getCur_portion() {
            return cur_portion;
        }

        public long getFinish_time() {
            return finish_time;
        }

        public String getDraw_time() {
            return draw_time;
        }

        public String getLucky_number() {
            return lucky_number;
        }
    }
}
