/*
 * Parses one goods-list JSON object into string fields, using optString, and a draw_interval
 * number in ms, using optLong. The three-argument constructor runs the same parse first. It then
 * rereads draw_interval as raw text, converts that text with getTime2s into
 * draw_interval_timestamp, and sets runNo when state is "2". draw_interval_timestamp and jisnull
 * can be changed later through their setters, while the parsed fields stay fixed except
 * lucky_number.
 */
package com.valrabex.yiyuanduobao.main.vo;

import android.text.TextUtils;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 商品列表的一项 (首页, 分类, 搜索, 0元购) and, with the "waiting" constructor, one turn of 最新揭晓.
 * In goods lists draw_interval is the draw moment in ms (compared with the server's getGmTime);
 * in the "waiting" list it is the draw moment as "yyyy-MM-dd HH:mm:ss" (like GoodVo).
 */
public class GoodListVo extends BaseVo {
    /**
     * The string fields start as "", so an object from the no-argument constructor or from a null
     * JSON object returns empty strings, not null.
     */
    private String product_id = "";
    private String product_name = "";
    private String turn_no = "";
    private String thumb = "";
    private String type = "";
    private String state = "";
    private String is_virtual = "";
    private String progress = "";
    private String total_portion = "";
    private String remain_portion = "";
    private String tick_status = "";
    private String lucky_number = "";
    //获得者
    private String winner_name = "";
    private String join_portion = "";
    private String user_id = "";
    //揭晓时间 (ms)
    private long draw_interval;
    //揭晓时间 原始字符串
    private String draw_intervalYuanSi = "";
    //最新揭晓倒计时用的揭晓时间 (ms); the adapter sets it to 0 / -1 once the countdown is over
    private long draw_interval_timestamp;
    //是否已经通知过页面刷新
    private boolean jisnull = false;
    //解析时还在倒计时 (state 2)
    private boolean runNo = false;

    public GoodListVo() {
    }

    public GoodListVo(JSONObject json) {
        if (json == null) {
            return;
        }
        product_id = json.optString("product_id");
        product_name = json.optString("product_name");
        turn_no = json.optString("turn_no");
        thumb = json.optString("thumb");
        type = json.optString("type");
        state = json.optString("state");
        is_virtual = json.optString("is_virtual");
        progress = json.optString("progress");
        total_portion = json.optString("total_portion");
        remain_portion = json.optString("remain_portion");
        tick_status = json.optString("tick_status");
        lucky_number = json.optString("lucky_number");
        winner_name = json.optString("winner_name");
        join_portion = json.optString("join_portion");
        user_id = json.optString("user_id");
        // optLong returns 0 for a missing key or for text that is not numeric. A "yyyy-MM-dd
        // HH:mm:ss" value therefore leaves draw_interval at 0.
        draw_interval = json.optLong("draw_interval");
    }

    /**
     * 最新揭晓 (waiting) item; index is its place in the page.
     */
    public GoodListVo(JSONObject json, String tag, int index) {
        // Delegating first parses every common field, so state is already set when runNo is worked
        // out below.
        this(json);
        if (json != null) {
            // Read again as text because optLong above cannot turn a date string into a number.
            draw_intervalYuanSi = json.optString("draw_interval");
        }
        // This also runs for a null json: draw_intervalYuanSi stays "", and getTime2s returns 0.
        draw_interval_timestamp = getTime2s(draw_intervalYuanSi);
        // For example, state "2" gives true and "3" gives false; a null json leaves state "" and
        // so gives false.
        runNo = "2".equals(state);
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into epoch ms in the device's default time zone. Empty text
     * returns 0. Text that fails to parse prints the exception and returns 0. A moment before the
     * epoch, which parses as negative, is clamped to 0, so the result is never negative.
     */
    private long getTime2s(String time) {
        if (TextUtils.isEmpty(time))
            return 0L;
        long rtrn = 0L;
        try {
            // A new formatter on each call means no formatter state is shared between objects or
            // threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            rtrn = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rtrn <= 0 ? 0L : rtrn;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getTurn_no() {
        return turn_no;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getProgress() {
        return progress;
    }

    public String getTotal_portion() {
        return total_portion;
    }

    public String getRemain_portion() {
        return remain_portion;
    }

    public String getTick_status() {
        return tick_status;
    }

    public String getLucky_number() {
        return lucky_number;
    }

    public void setLucky_number(String lucky_number) {
        this.lucky_number = lucky_number;
    }

    public String getWinner_name() {
        return winner_name;
    }

    public String getJoin_portion() {
        return join_portion;
    }

    public String getUser_id() {
        return user_id;
    }

    public long getDraw_interval() {
        return draw_interval;
    }

    public String getDraw_intervalYuanSi() {
        return draw_intervalYuanSi;
    }

    public long getDraw_interval_timestamp() {
        return draw_interval_timestamp;
    }

    public void setDraw_interval_timestamp(long draw_interval_timestamp) {
        this.draw_interval_timestamp = draw_interval_timestamp;
    }

    public boolean getJisnull() {
        return jisnull;
    }

    public void setJisnull(boolean jisnull) {
        this.jisnull = jisnull;
    }

    /**
     * True only when the three-argument constructor saw state "2"; objects built by the other
     * constructors always return false.
     */
    public boolean isRunNo() {
        return runNo;
    }
}
