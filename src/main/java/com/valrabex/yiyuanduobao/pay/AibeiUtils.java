package com.valrabex.yiyuanduobao.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爱贝(iapppay)支付工具: builds the order data (transdata) that IAppPay.startPay takes.
 * The app id and the private key that signs the data are not in the source: the data goes
 * unsigned.
 */
public class AibeiUtils {
    //爱贝应用id (the value given to IAppPay.init)
    private static final String APP_ID = "YOUR_IAPPPAY_APP_ID";

    /**
     * @param appuserid     用户在应用中的id (the mobile)
     * @param cpprivateinfo 商户私有信息
     * @param waresid       商品编号
     * @param price         价格,单位元
     * @param cporderid     商户订单号
     * @param type          订单类型 (2 = 充值)
     * @return the order data as a JSON string
     */
    public String getTransdata(String appuserid, String cpprivateinfo, int waresid, float price, String cporderid, int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", APP_ID);
            json.put("waresid", waresid);
            json.put("cporderid", cporderid);
            // The float is widened to double, so 0.1f is written as 0.10000000149011612.
            json.put("price", price);
            json.put("currency", "RMB");
            json.put("appuserid", appuserid);
            json.put("cpprivateinfo", cpprivateinfo);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
