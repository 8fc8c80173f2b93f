/*
 * Holds one goods-detail response parsed from org.json objects, plus nested participation records.
 * The single-argument constructor reads the full detail under "list": product fields, image URLs,
 * a parsed timestamp, the user's draw numbers and next-turn info. The two-argument constructor
 * picks one of several smaller responses by a key string and fills only the matching part: the
 * records list, a LotteryFreeVo, a count, a required-experience value or a CurHistories. Missing
 * keys fall back to org.json defaults: "" for strings, 0 for ints and NaN for progress. Getters
 * and setters expose the fields without further checks.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import android.text.TextUtils;
import android.util.Log;

import com.valrabex.mvp.result.BaseVo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 详情
 *
 */
public class GoodVo extends BaseVo implements Serializable {
    /**
     * Only set through setSum_page; neither constructor reads it from JSON.
     */
    private int sum_page;
    public int getSum_page() {
        return sum_page;
    }

    public void setSum_page(int sum_page) {
        this.sum_page = sum_page;
    }
    public long getDraw_interval() {
        return draw_interval;
    }
    /**
     * status and info start as "" so a GoodVo built through a branch that never reads them still
     * returns non-null strings.
     */
    private String status = "";
    private String info = "";

    //记录
    private List<Records> mRecords = new ArrayList<Records>();
    /**
     * Epoch milliseconds produced by getTime2s from the "draw_interval" string, or 0 when that
     * string is empty, unparseable or not after the epoch.
     */
    private long draw_interval;//倒计时

    //提示语
    private String tick_status;
    /**
     * Read from my_portion.count in the detail constructor and from list.count in the goodsCount
     * branch; null if neither ran.
     */
    private String count;

    public String getRequired_experience() {
        return required_experience;
    }

    /**
     * Stays null unless the getFreeLimitsInfo branch finds a non-empty value.
     */
    private String required_experience;
    private String product_id;
    private String product_name;
    private int cate_id;
    private int turn_id;
    private String turn_no;
    private int type;
    private String is_virtual;
    private int state;
    private String start_time;
    private String finish_time;
    private String lucky_number;
    private int total_portion;
    private int remain_portion;
    /**
     * optDouble yields NaN when "progress" is missing or not numeric.
     */
    private double progress;
    /**
     * Image URLs from "images", one per array slot; null when that array is absent.
     */
    private String[] imge;
    /**
     * The user's draw numbers: a non-empty code_info array wins over my_portion's; null when
     * neither gives a non-empty array.
     */
    private String[] draw_number;
    private int next_statues;


    public String getCount() {
        return count;
    }

    public int getNext_statues() {
        return next_statues;
    }

    public String getNext_trun_no() {
        return next_trun_no;
    }

    private String next_trun_no;
    /**
     * Only the fallback branch of the keyed constructor fills curHistories, and only the freeDraw
     * branch fills lotteryFreeVo.
     */
    private CurHistories curHistories;
    private com.valrabex.yiyuanduobao.goodsdetails.bean.LotteryFreeVo lotteryFreeVo;

    public LotteryFreeVo getLotteryFreeVo() {
        return lotteryFreeVo;
    }

    public CurHistories getCurHistories() {
        return curHistories;
    }

    public void setCurHistories(CurHistories curHistories) {
        this.curHistories = curHistories;
    }

    /**
     * Leaves every field at its declared default; callers fill it through setters.
     */
    public GoodVo() {
    }

    /**
     * Inner (non-static) class: each Records keeps a reference to the GoodVo that created it, so
     * serializing a Records also writes that GoodVo.
     */
    public class Records implements Serializable {
        /**
         * time holds the yyyy-MM-dd text built from cTime; ctime holds the raw cTime string.
         */
        private String time;
        private String ctime;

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
         * The four avatar URLs come from the "avatar_img" object's keys source, middle, small and
         * verySmall; they stay null when that object is absent.
         */
        private String source;
        private String middle;
        private String small;
        private String verysmall;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        private int user_id;
        private int count;
        private String ip;
        private String area;
        private String create_time;
        private String user_name;
        private String avatar_id;
        private String avatar_img[];


        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar_id() {
            return avatar_id;
        }

        public void setAvatar_id(String avatar_id) {
            this.avatar_id = avatar_id;
        }

        public String[] getAvatar_img() {
            return avatar_img;
        }

        public void setAvatar_img(String[] avatar_img) {
            this.avatar_img = avatar_img;
        }


    }

    public String[] getDraw_number() {
        return draw_number;
    }

    public void setDraw_number(String[] draw_number) {
        this.draw_number = draw_number;
    }


    /**
     * Parses the detail response; s must be non-null, since it is logged with s.toString() first.
     * Apart from status and info, every field comes from the "list" object, and when "list" is
     * missing or not an object those fields keep their defaults.
     */
    public GoodVo(JSONObject s) {
        // Writes the whole raw response to the Android log under tag "zhbs" at info level.
        Log.i("zhbs", s.toString());
        status = s.optString("status");
        info = s.optString("info");
        JSONObject j = s.optJSONObject("list");
        if (j != null) {
            // my_portion is optional; count is set only when it is present.
            if (j.optJSONObject("my_portion") != null) {
                count = j.optJSONObject("my_portion").optString("count");
            }
            product_id = j.optString("product_id");
            product_name = j.optString("product_name");
            cate_id = j.optInt("cate_id");
            turn_id = j.optInt("turn_id");
            turn_no = j.optString("turn_no");
            type = j.optInt("type");
            is_virtual = j.optString("is_virtual");
            state = j.optInt("state");
            start_time = j.optString("start_time");
            finish_time = j.optString("finish_time");
            lucky_number = j.optString("lucky_number");
            total_portion = j.optInt("total_portion");
            remain_portion = j.optInt("remain_portion");
            progress = j.optDouble("progress");
            // A missing "images" array leaves imge null rather than an empty array.
            JSONArray array = j.optJSONArray("images");
            if (array != null) {
                imge = null;
                imge = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    imge[i] = array.optString(i);
                }
            }

            // getTime2s turns the "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds in the
            // device's default time zone; an empty or missing value yields 0.
            draw_interval = getTime2s(j.optString("draw_interval"));
            tick_status = j.optString("tick_status");

            JSONObject my_portion = j.optJSONObject("my_portion");
            if (my_portion != null) {
                JSONArray array_number = my_portion.optJSONArray("draw_numbers");
                if (array_number != null) {
                    // An empty array is skipped, so draw_number stays null instead of becoming a
                    // zero-length array.
                    if (array_number.length() != 0) {
                        // The new array is filled in place through getDraw_number(), which returns
                        // this same array reference.
                        setDraw_number(new String[array_number.length()]);
                        for (int i = 0; i < array_number.length(); i++) {
                            getDraw_number()[i] = array_number.optString(i);
                        }
                    }
                }
            }

            JSONObject j_code_info = j.optJSONObject("code_info");
            if (j_code_info != null) {
                // This reads the numbers from code_info; when present they replace the numbers
                // taken from my_portion above.
                JSONArray array_number = j_code_info.optJSONArray("draw_numbers");

                if (array_number != null) {
                    // Here too an empty array is ignored: with my_portion numbers ["1","2"] and
                    // code_info [] the result stays ["1","2"].
                    if (array_number.length() != 0) {
                        setDraw_number(new String[array_number.length()]);
                        for (int i = 0; i < array_number.length(); i++) {
                            getDraw_number()[i] = array_number.optString(i);
                        }
                    }
                }

            }
            JSONObject next_turn_info = j.optJSONObject("next_turn_info");
            // Both next-turn fields keep their defaults when "next_turn_info" is absent.
            if (next_turn_info != null) {
                next_statues=next_turn_info.optInt("status");
                next_trun_no=next_turn_info.optString("next_turn_no");
            }
        }

    }
    /**
     * Builds a partial GoodVo for one of several smaller responses chosen by recoder, which must
     * be non-null because equals is called on it. Matching is exact and case-sensitive; any
     * unmatched value falls through to the CurHistories branch.
     */
    public GoodVo(JSONObject s, String recoder) {
        if (recoder.equals("records")) {
            // Records are appended only when list.data is an array; status and info keep their ""
            // defaults in this branch.
            if (s.optJSONObject("list") != null && s.optJSONObject("list").optJSONArray("data") != null) {
                JSONArray j = s.optJSONObject("list").optJSONArray("data");
                if (j != null) {
                    // Each element must be a JSON object, since optJSONObject(i) is dereferenced
                    // without a check.
                    for (int i = 0; i < j.length(); i++) {
                        Records recordss = new Records();
                        recordss.setUser_id(j.optJSONObject(i).optInt("user_id"));
                        recordss.setCount(j.optJSONObject(i).optInt("count"));
                        recordss.setIp(j.optJSONObject(i).optString("ip"));
                        recordss.setArea(j.optJSONObject(i).optString("area"));
                        recordss.setCreate_time(j.optJSONObject(i).optString("create_time"));
                        // Appending "000" turns cTime seconds into milliseconds before formatting:
                        // "1500000000" becomes 1500000000000L, which getTime2 formats as a
                        // yyyy-MM-dd date. cTime must be all digits; an empty or non-numeric value
                        // makes Long.parseLong throw NumberFormatException out of the constructor.
                        recordss.setTime(getTime2(Long.parseLong(j.optJSONObject(i).optString("cTime") + "000")));
                        recordss.setUser_name(j.optJSONObject(i).optString("user_name"));
                        recordss.setAvatar_id(j.optJSONObject(i).optString("avatar_id"));
                        recordss.setCtime(j.optJSONObject(i).optString("cTime"));
                        JSONObject iconJson = j.optJSONObject(i).optJSONObject("avatar_img");
                        if (iconJson != null) {
                            recordss.setSource(iconJson.optString("source"));
                            recordss.setMiddle(iconJson.optString("middle"));
                            recordss.setSmall(iconJson.optString("small"));
                            recordss.setVerysmall(iconJson.optString("verySmall"));
                        }
                        mRecords.add(recordss);
                    }
                }
            }


        } else if (recoder.equals("freeDraw")) {
            // The whole response goes to LotteryFreeVo, which reads its own status, list and info;
            // this GoodVo's status and info stay "".
            lotteryFreeVo = new com.valrabex.yiyuanduobao.goodsdetails.bean.LotteryFreeVo(s);
        } else if (recoder.equals("goodsCount")) {
            // Only the goodsCount and getFreeLimitsInfo branches copy the top-level status and
            // info.
            status = s.optString("status");
            info = s.optString("info");
            if (s.optJSONObject("list") != null) {
                count = s.optJSONObject("list").optString("count");
            }
        } else if(recoder.equals("getFreeLimitsInfo")){
            status = s.optString("status");
            info = s.optString("info");
            // An empty or missing required_experience leaves the field null rather than "".
            if (s.optJSONObject("list") != null && !TextUtils.isEmpty(s.optJSONObject("list").optString("required_experience"))) {
                required_experience = s.optJSONObject("list").optString("required_experience");
            }
        } else {
            // Every other recoder value hands the whole response to CurHistories.
            curHistories = new CurHistories(s);
        }
    }

    /**
     * Parses with a new SimpleDateFormat per call, in the default time zone and locale. Empty or
     * null input returns 0 without parsing; a ParseException is printed and leaves 0; a parsed
     * time at or before the epoch is clamped to 0.
     */
    public Long getTime2s(String time) {
        if (TextUtils.isEmpty(time))
            return 0L;
        long rtrn = 0L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            rtrn = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rtrn <= 0 ? 0L : rtrn;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone; the time of day is
     * dropped, so two records on the same day show the same text.
     */
    public String getTime2(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String d = sdf.format(time);
        return d;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Returns the list field itself; it starts empty and only the records branch adds to it.
     */
    public List<Records> getmRecords() {
        return mRecords;
    }

    public void setmRecords(List<Records> mRecords) {
        this.mRecords = mRecords;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getLucky_number() {
        return lucky_number;
    }

    public void setLucky_number(String lucky_number) {
        this.lucky_number = lucky_number;
    }

    public int getTotal_portion() {
        return total_portion;
    }

    public void setTotal_portion(int total_portion) {
        this.total_portion = total_portion;
    }

    public int getRemain_portion() {
        return remain_portion;
    }

    public void setRemain_portion(int remain_portion) {
        this.remain_portion = remain_portion;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String[] getImge() {
        return imge;
    }

    public void setImge(String[] imge) {
        this.imge = imge;
    }

    public String getTick_status() {
        return tick_status;
    }

    public String getIs_virtual() {
        return is_virtual;
    }
}
