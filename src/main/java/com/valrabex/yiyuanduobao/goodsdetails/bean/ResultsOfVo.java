/*
 * Parses the outcome of an order. The constructor reads the "list" object, builds a SummaryInfo
 * from its "summary_info", and builds one ResultsOfVo per element of its "turn_info" array, each
 * with a count, product, turn and drawn numbers. The outer instance only serves as a container:
 * its own count and product fields keep their defaults, and each item's summaryInfo stays null.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import android.util.Log;

import com.valrabex.mvp.result.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultsOfVo extends BaseVo {
    private int count;
    private String goods_name, product_id, turn_no;
    /**
     * Null when an element has no "draw_numbers" array; otherwise it holds one string per array
     * element, in order.
     */
    private String[] draw_numgers;
    private List<ResultsOfVo> resultsOfVoList = new ArrayList<>();
    /**
     * Null when the response has no "list" object; when "list" is present, it is always set.
     */
    private SummaryInfo summaryInfo;

    /**
     * Used to create the per-turn items, which the parsing constructor fills field by field.
     */
    public ResultsOfVo() {
    }

    public ResultsOfVo(JSONObject jsonObject) {
        JSONObject j=jsonObject.optJSONObject("list");
        // Logs at info level; String.valueOf gives "null" when "list" is missing.
        Log.i("zhbzhb",String.valueOf(j));
        if(j!=null){
            // A missing "summary_info" is read as an empty object, giving "" for the ids and 0
            // for the totals.
            JSONObject info=j.optJSONObject("summary_info");
            summaryInfo=new SummaryInfo(info!=null?info:new JSONObject());
            JSONArray zers=j.optJSONArray("turn_info");
            if (zers != null) {
                for (int a = 0; a < zers.length(); a++) {
                    JSONObject object = zers.optJSONObject(a);
                    ResultsOfVo resultsOfVo = new ResultsOfVo();
                    // optInt also converts numeric strings, so "count":"3" becomes 3, and a
                    // missing key gives 0.
                    resultsOfVo.count = object.optInt("count");
                    resultsOfVo.goods_name = object.optString("goods_name");
                    resultsOfVo.product_id = object.optString("product_id");
                    resultsOfVo.turn_no = object.optString("turn_no");
                    JSONArray draw_numbers = object.optJSONArray("draw_numbers");
                    if (draw_numbers != null) {
                        resultsOfVo.draw_numgers = new String[draw_numbers.length()];
                        for (int i = 0; i < draw_numbers.length(); i++) {
                            resultsOfVo.draw_numgers[i] = draw_numbers.optString(i);
                        }
                    }
                    resultsOfVoList.add(resultsOfVo);
                }
            }
        }

    }

    public int getCount() {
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

    public String[] getDraw_numgers() {
        return draw_numgers;
    }

    public List<ResultsOfVo> getResultsOfVoList() {
        return resultsOfVoList;
    }

    public SummaryInfo getSummaryInfo() {
        return summaryInfo;
    }

    public class SummaryInfo {
        private String order_id,order_no;
        private int total_portion,total_products;

        public SummaryInfo() {
        }

        /**
         * Missing keys give "" for the two ids and 0 for the two totals.
         */
        public SummaryInfo(JSONObject jsonObject) {
            this.order_id=jsonObject.optString("order_id");
            this.order_no=jsonObject.optString("order_no");
            this.total_portion=jsonObject.optInt("total_portion");
            this.total_products=jsonObject.optInt("total_products");
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getTotal_portion() {
            return total_portion;
        }

        public int getTotal_products() {
            return total_products;
        }
    }
}
