/*
 * Parses the details of one won prize. The constructor reads the delivery address from "address"
 * and the claim and shipping state from "info". It also reads the account, name and phone values
 * from "info.post_columns". Every key of "info.show_columns" becomes a xuli key/value pair. All
 * fields are set during construction and exposed as read through getters.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PersonalCenterTheWinningDetailsVo extends BaseVo {
    /**
     * "id": //id
     * "uid": //当前会员id
     * "name": //姓名
     * "turn_id": //期数id
     * "region_id": //地址的id
     * "address": //详细地址
     * "mobile": //手机号
     * "region_name": //地址
     * "isDefault": //是否为默认地址
     * <p/>
     * "status": //兑换状态
     * "draw_time": //揭晓时间
     * "confirm_time": //确认领取时间
     * "company": //物流公司
     * "express_number": //快递单号
     * "send_time": //发货时间
     * "access_time": //到货时间
     */
    private String product_type;
    private String is_virtual;

    /**
     * These three stay null unless "info" contains a "post_columns" object; once that object is
     * present, a missing key reads as "".
     */
    private String alipayAccount;// 支付宝账号
    private String accessName;//姓名
    private String mobiles;//手机号

    /**
     * Starts empty and gains one entry for each key of "show_columns"; getXulis returns this same
     * list, so callers share and can change it.
     */
    private List<xuli> xulis = new ArrayList<>();

    public List<xuli> getXulis() {
        return xulis;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAccessName() {
        return accessName;
    }

    public String getMobiles() {
        return mobiles;
    }

    /**
     * Holds one key/value pair from "show_columns"; it has no setters, and the enclosing
     * constructor assigns its fields directly.
     */
    public class xuli {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * All address fields stay null, and iidefault stays false, when the response has no "address"
     * object.
     */
    private String id, uid, name, region_id, address, mobile, region_name;
    /**
     * Read with optBoolean, which yields true for a JSON true or the string "true" in any case, so
     * a numeric 1 reads as false.
     */
    private boolean iidefault;

    private String turn_id;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getTurn_id() {
        return turn_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion_name() {
        return region_name;
    }

    public boolean isIidefault() {
        return iidefault;
    }

    private String status, draw_time, confirm_time, company, express_number, send_time, access_time;

    public String getStatus() {
        return status;
    }

    public String getDraw_time() {
        return draw_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getCompany() {
        return company;
    }

    public String getExpress_number() {
        return express_number;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getAccess_time() {
        return access_time;
    }

    public PersonalCenterTheWinningDetailsVo(JSONObject dataObject) {
        JSONObject addressObject = dataObject.optJSONObject("address");
        //地址
        if (addressObject != null) {
            this.id = addressObject.optString("id");
            this.uid = addressObject.optString("uid");
            this.name = addressObject.optString("name");
            this.region_id = addressObject.optString("region_id");
            this.address = addressObject.optString("address");
            this.mobile = addressObject.optString("mobile");
            this.region_name = addressObject.optString("region_name");
            this.iidefault = addressObject.optBoolean("isDefault");
        }
        JSONObject info = dataObject.optJSONObject("info");
        //领取情况
        this.turn_id = info.optString("turn_id");
        this.status = info.optString("status");
        this.company = info.optString("company");
        this.express_number = info.optString("express_number");
        this.confirm_time = info.optString("confirm_time");
        this.draw_time = info.optString("draw_time");
        this.send_time = info.optString("send_time");
        this.access_time = info.optString("access_time");
        this.product_type = info.optString("product_type");
        this.is_virtual = info.optString("is_virtual");
        //虚拟类
        JSONObject info_Virtual = info.optJSONObject("post_columns");
        if (info_Virtual != null) {
            this.alipayAccount = info_Virtual.optString("alipayAccount");
            this.accessName = info_Virtual.optString("accessName");
            this.mobiles = info_Virtual.optString("mobiles");
        }
        //动态处理
        JSONObject virtualJSONObject = info.optJSONObject("show_columns");
        if (virtualJSONObject != null) {
            Iterator<String> iterator = virtualJSONObject.keys();
            while (iterator.hasNext()) {
                xuli model = new xuli();
                // Keys are taken in the order the keys() iterator yields them; for example,
                // {"code":"A1"} gives one entry with key "code" and value "A1", and numeric values
                // become their string form.
                model.key = iterator.next().toString();
                model.value = virtualJSONObject.optString(model.key);
                xulis.add(model);
            }
        }
    }


}
