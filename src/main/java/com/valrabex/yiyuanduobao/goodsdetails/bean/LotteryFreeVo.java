/*
 * Reads a free-draw response whose integer status decides which fields are filled: 0 reads only
 * info, -3 shows a toast and returns before info is read, and any other value reads the order and
 * level fields from "list" plus a top-level draw count, then info.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import android.text.TextUtils;

import com.valrabex.mvp.utils.ToastUtil;

import org.json.JSONObject;

public class LotteryFreeVo {

    public LotteryFreeVo(JSONObject s) {
        status = s.optInt("status");
        // A missing status reads as 0 through optInt, taking the info-only path.
        if (getStatus() != 0) {
            if (getStatus()==-3){
                ToastUtil.showLong("当前期商品已被抽完");
                return;
            }else{
                JSONObject j = s.optJSONObject("list");
                // order_no stays null when list.order_no is empty or missing.
                if (!TextUtils.isEmpty(j.optString("order_no"))) {
                    order_no = j.optString("order_no");
                }
                turn_level = j.optString("turn_level");
                memver_level = j.optString("member_level");
                pullbackFreeDrawNumbers = s.optInt("pullbackFreeDrawNumbers");
            }

        }
        info = s.optString("info");
    }

    public int getPullbackFreeDrawNumbers() {
        return pullbackFreeDrawNumbers;
    }

    private int pullbackFreeDrawNumbers;

    public String getOrder_no() {
        return order_no;
    }

    private String order_no;

    public int getStatus() {
        return status;
    }

    private int status;

    public String getMemver_level() {
        return memver_level;
    }

    private String memver_level;

    public String getTurn_level() {
        return turn_level;
    }

    private String turn_level;

    private String info;

    public String getInfo() {
        return info;
    }

}
