/*
 * Parses a paged list response: each "list" entry becomes a BaskInSingleVo holding its text
 * fields, formatted create and update times, an image string array and the nested product name.
 * The instance built from JSON acts as a container that holds the item list plus the "page" and
 * "count" values. Items come from a private constructor, so only this class creates them.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaskInSingleVo extends BaseVo {

    /**
     * Filled only on the container instance; items keep an empty list.
     */
    private List<BaskInSingleVo> baskInSingleVos = new ArrayList<BaskInSingleVo>();
    private String small;
    private String id;
    private String content;
    private String title;
    private String statuees;
    private String turn_no;
    private String create_time;
    private String update_time;
    private String[] image;
    private String product_name;
    private int page;
    private int count;
    private String user_name;
    private String logo;
    private String user_id;

    /**
     * Private, so item instances are made only by the JSON constructor's loop.
     */
    private BaskInSingleVo() {
    }

    public BaskInSingleVo(JSONObject object) {
        JSONArray arry = object.optJSONArray("list");
        if (arry != null) {
            for (int i = 0; i < arry.length(); i++) {
                BaskInSingleVo vo = new BaskInSingleVo();
                JSONObject obj = arry.optJSONObject(i);
                vo.small = obj.optString("small");
                vo.id = obj.optString("id");
                vo.content = obj.optString("content");
                vo.title = obj.optString("title");
                vo.statuees = obj.optString("status");
                vo.turn_no = obj.optString("turn_no");
                vo.create_time = obj.optString("create_time");
                vo.user_name = obj.optString("user_name");
                vo.user_id = obj.optString("user_id");
                vo.logo = obj.optString("logo");
                // timestamps come in seconds; append "000" to get milliseconds
                vo.create_time = formatSeconds(obj, "create_time");
                // Uses the same conversion as create_time: "1500000000" becomes the string
                // "1500000000000", which parses as milliseconds.
                vo.update_time = formatSeconds(obj, "update_time");
                // Without an "image" array, vo.image stays null.
                JSONArray arry2 = obj.optJSONArray("image");
                if (arry2 != null) {
                    vo.image = new String[arry2.length()];
                    for (int j = 0; j < arry2.length(); j++) {
                        vo.image[j] = arry2.optString(j);
                    }

                }
                // "product" must be an object in every entry; otherwise optJSONObject returns null
                // and this line throws NullPointerException.
                vo.product_name = obj.optJSONObject("product").optString("product_name");

                baskInSingleVos.add(vo);
            }
        }
        // optInt yields 0 when "page" or "count" is missing or not numeric.
        page = object.optInt("page");
        count = object.optInt("count");
    }

    /**
     * Formats epoch milliseconds in the JVM's default time zone. A new SimpleDateFormat is built
     * on each call, so no formatter instance is shared between calls or threads.
     */
    public String getTime2(long time) {
        SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = simpl.format(time);
        return d;
    }

    /**
     * Formats a seconds timestamp; returns an empty string when the value is not a plain number.
     */
    private String formatSeconds(JSONObject obj, String key) {
        // A missing key reads as "", giving "000", which parses to 0 and formats as time zero
        // instead of returning "". Input such as "12a" gives "12a000", and a number too large for
        // a long also fails to parse; both fall to the catch.
        try {
            return getTime2(Long.parseLong(obj.optString(key) + "000"));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public String getUser_id() {
        return user_id;
    }

    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }

    public String getLogo() {
        return logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getSmall() {
        return small;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getStatuees() {
        return statuees;
    }

    public String getTurn_no() {
        return turn_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String[] getImage() {
        return image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public List<BaskInSingleVo> getBaskInSingleVos() {
        return baskInSingleVos;
    }
}
