/*
 * Drives the shopping cart, checkout and payment requests and turns each JSON reply into one
 * ListingVo. Each public request method builds a string parameter map and hands it to the
 * inherited dataLoader, passing this presenter as the callback. parseDataVo reads the cart listing
 * payload. processOtherResponse chooses a parsing branch by comparing the reply's URL with
 * endpoint strings rebuilt through CommonUtil.appendRequesturl, so a request and its branch must
 * name the same string resource. The cart count reply also writes into the MainApplication
 * singleton, which other parts of the app share.
 */
package com.valrabex.yiyuanduobao.listing.presenter;

import android.text.TextUtils;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.info.vo.PuFaPayVo;
import com.valrabex.yiyuanduobao.listing.vo.BankPayVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingConfrimOrderVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingEndVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingGoodVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingOrderVo;
import com.valrabex.yiyuanduobao.listing.vo.ListingVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ListingVo is the only data type, so every endpoint's reply, whether cart, order, bank list or
 * payment signature, is packed into fields of one ListingVo.
 */
public class ListingPresenter extends
        MvpBasePresenter<ListingVo, MvpView<ListingVo>> {

    @Override
    protected String getRequestURL() {
        // Full endpoint for the cart listing, built from a string resource.
        return CommonUtil.appendRequesturl(R.string.getListing);
    }

    @Override
    public ListingVo parseDataVo(JSONObject dataObject) throws Exception {

        if (dataObject != null) {
            ListingVo vo;

            // Only status "1" replies are parsed. When info is anything other than the empty-cart
            // text, the full cart is read. When info equals that text, a small object is returned
            // instead. Any other status ends at the final return null.
            if (dataObject.optString("status").equals("1") && !dataObject.optString("info").equals("购物车为空")) {

                JSONObject json;

                vo = new ListingVo();
                json = dataObject.optJSONObject("list");
                vo.setInfo(dataObject.optString("info"));
                // The "list" object must hold a "statistics" object. total_amount is read with
                // optInt, so a missing key yields 0.
                vo.setTotal_amount(json.optJSONObject("statistics").optInt(
                        "total_amount"));
                JSONArray jsonArr = json.optJSONArray("cartInfo");

                // A status-1 reply whose cartInfo array is missing or has no elements skips this
                // block and returns null, even though vo was filled.
                if (jsonArr != null && jsonArr.length() > 0) {

                    List<ListingGoodVo> list = new ArrayList<ListingGoodVo>();
                    // Builds one ListingGoodVo per array element, keeping the server's order.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        ListingGoodVo listingGoodVo = new ListingGoodVo(
                                jsonArr.optJSONObject(i));
                        list.add(listingGoodVo);
                    }
                    vo.setListingGood(list);
                    return vo;
                }
            } else if (dataObject.optString("status").equals("1") && dataObject.optString("info").equals("购物车为空")) {

                vo = new ListingVo();
                vo.setInfo(dataObject.optString("info"));
                // Only the empty-cart branch sets the status. The full-cart branch never calls
                // setStatus.
                vo.setStatus(dataObject.optInt("status"));
                return vo;
            }
        }
        return null;
    }

    /**
     * @param type    1增加 2减少 3删除
     */
    public void addReduceDelListing(String goods_id, String turn_no, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goods_id", goods_id);
        params.put("turn_no", turn_no);
        // Chooses the endpoint by type: 1 adds and 2 reduces. 5 fetches recommendations and sends
        // no parameters, so the map is ignored. Any other value deletes, so 3 and also 4 both hit
        // the delete endpoint.
        if (type == 1)
            dataLoader.doRequest(
                    CommonUtil.appendRequesturl(R.string.addListing), params,
                    RequestType.GET, this);
        else if (type == 2) {
            dataLoader.doRequest(
                    CommonUtil.appendRequesturl(R.string.reduceListing),
                    params, RequestType.GET, this);
        } else if (type == 5) {
            dataLoader.doRequest(
                    CommonUtil.appendRequesturl(R.string.recommond),
                    null, RequestType.GET, this);

        } else
            dataLoader.doRequest(
                    CommonUtil.appendRequesturl(R.string.delListing), params,
                    RequestType.GET, this);
    }

    /**
     * @param num     添加期数
     */
    public void updateListing(String goods_id, String num, String turn_no) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goods_id", goods_id);
        // num travels as a string, like every other parameter, because the map is typed String to
        // String.
        params.put("num", num);
        params.put("turn_no", turn_no);
        dataLoader.doRequest(
                CommonUtil.appendRequesturl(R.string.updateListing), params,
                RequestType.GET, this);
    }

    public void settlementListing(String redpack) {
        Map<String, String> params = new HashMap<String, String>();
        // redpack is added only when it is non-empty, so the server sees no key rather than a
        // blank value.
        if (!TextUtils.isEmpty(redpack)) {
            params.put("redpack", redpack);
        }
        // is_app and is_android are always sent with the value "1".
        params.put("is_app", "1");
        params.put("is_android", "1");
        dataLoader.doRequest(
                CommonUtil.appendRequesturl(R.string.settlementListing), params,
                RequestType.GET, 0L, this);
    }

    public void getRecommondDate() {
        // Uses the same recommendation URL as type 5 in addReduceDelListing, so both replies go
        // through the same branch of processOtherResponse.
        dataLoader.doRequest(
                CommonUtil.appendRequesturl(R.string.recommond), null,
                RequestType.GET, this);
    }

    public void createPayOrder(String is_balance, String pay_code,
                               String redpacks_id, String bank_code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("is_balance", is_balance);
        // pay_code and redpacks_id are sent only when non-empty. is_balance is always put into the
        // map.
        if (!TextUtils.isEmpty(pay_code)) {
            params.put("pay_code", pay_code);
        }
        if (!TextUtils.isEmpty(redpacks_id)) {
            params.put("redpacks_id", redpacks_id);
        }
        // The reply is matched to the createListing branch, which reads a ListingEndVo only when
        // status is 1.
        dataLoader.doRequest(
                CommonUtil.appendRequesturl(R.string.createListing), params,
                RequestType.POST, this);
    }

    public void getPayOrder(String order_id) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("order_id", order_id);
        // The reply fills listingConfrimOrderVo when status is 1.
        dataLoader.doRequest(
                CommonUtil.appendRequesturl(R.string.getPayListing), param,
                RequestType.POST, this);
    }

    public void getPayPuFaOrder(String order_id) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("order_id", order_id);
        // The reply goes to the getPuFaPayOrder branch, which builds a PuFaPayVo.
        dataLoader.doRequest(
                CommonUtil.appendRequesturl(R.string.getPuFaPayOrder), param,
                RequestType.POST, this);
    }

    public void getAlipayParams(int type, String order_id) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("order_id", order_id);
        //支付宝
        if (type == 1) {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getPayAlipayPrarms)
                    , map, RequestType.POST, this);
        } else {
            //微信
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getPayWxpayPrarms)
                    , map, RequestType.POST, this);
        }


    }

    //银联+二维码
    public void getUnionPay(String order_id, String bank_code) {

    }

    //银联参数
    public void getUnionPrarms(String order_id, String bank_code, int type) {
        Map<String, String> map = new HashMap<String, String>();
        // bank_code is included only when non-empty, on both endpoints.
        if (!TextUtils.isEmpty(bank_code)) {
            map.put("bank_code", bank_code);
        }
        // With type 1 the first argument is sent as order_id. Any other type reuses the same
        // argument as pay_amount for the top-up endpoint. For example, getUnionPrarms("50", code,
        // 2) posts pay_amount=50 there.
        if (type == 1) {
            map.put("order_id", order_id);
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getPayUnionPrarms)
                    , map, RequestType.POST, this);
        } else {
            map.put("pay_amount", order_id);
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getTopUnionPrarms)
                    , map, RequestType.POST, this);
        }

    }

    //二维码参数
    public void getErPayPrarms(String order_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id", order_id);
        // The reply shares a branch with the two UnionPay parameter endpoints and yields unionUrl.
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getPayErPayPrarms)
                , map, RequestType.POST, this);
    }

    /**
     * 获取购物车数量
     */
    public void getListingCount() {
        // On status 1 the reply's count is copied into MainApplication's shop count.
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getListingCount), null, RequestType.POST, this);
    }

    //获取支付方式
    public void getPayBank() {

    }

    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
        // A null payload makes the method return null. Otherwise the URL is stored and one branch
        // is picked by exact string equality with each endpoint, in order. The first match wins.
        ResponseResult result = new ResponseResult();
        if (dataObject != null) {
            result.setUrl(url);
            ListingVo listingVo = new ListingVo();
            JSONObject json;
            if (url.equals(CommonUtil.appendRequesturl(R.string.settlementListing))) {
                //结算
                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                json = dataObject.optJSONObject("list");

                // A missing "list" object leaves listingOrder null instead of building an empty
                // order.
                ListingOrderVo listingOrder = json != null ? new ListingOrderVo(json) : null;
                listingVo.setListingOrder(listingOrder);
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.recommond))) {
                //推介
                Recommond recommond = new Recommond(dataObject);
                // Status and info are copied after Recommond has parsed the same payload for its
                // list.
                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                listingVo.setRecommondList(recommond.getRecommondList());
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.createListing))) {

                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                // The end-of-order details are parsed only on status 1. On failure, only status
                // and info reach the view.
                if (listingVo.getStatus() == 1) {
                    ListingEndVo listingEndVo = new ListingEndVo(dataObject.optJSONObject("list"));
                    listingVo.setListingEndVo(listingEndVo);
                }
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.getPayListing))) {

                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                if (listingVo.getStatus() == 1) {
                    ListingConfrimOrderVo confrimOrderVo = new ListingConfrimOrderVo(dataObject.optJSONObject("list"));
                    listingVo.setListingConfrimOrderVo(confrimOrderVo);
                }
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.getListingCount))) {
                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                if (listingVo.getStatus() == 1) {
                    // On success the count also goes into the application-wide shop count, so
                    // anything reading MainApplication sees the same cart size.
                    listingVo.setCount(dataObject.optJSONObject("list").optInt("count"));
                    MainApplication.getInstance().setShopCount(listingVo.getCount());
                }
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.getPayAlipayPrarms))) {
                // The Alipay branch copies only signParams and pay_code. Status and info are left
                // unset.
                listingVo.setSingnParams(dataObject.optString("signParams"));
                listingVo.setPay_code(dataObject.optString("pay_code"));
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.getPayWxpayPrarms))) {
                listingVo.setStatus(dataObject.optInt("status"));
                if (listingVo.getStatus() == 1) {
                    // On status 1, "info" is an object, not text. Its seven fields are copied as
                    // strings under the same keys into the WeChat pay map.
                    JSONObject json1 = dataObject.optJSONObject("info");
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("appid", json1.optString("appid"));
                    map.put("noncestr", json1.optString("noncestr"));
                    map.put("package", json1.optString("package"));
                    map.put("partnerid", json1.optString("partnerid"));
                    map.put("prepayid", json1.optString("prepayid"));
                    map.put("timestamp", json1.optString("timestamp"));
                    map.put("sign", json1.optString("sign"));
                    listingVo.setWxPayParamsVo(map);
                } else {
                    // On failure the server's info is not copied. A fixed failure message is set
                    // instead.
                    listingVo.setInfo("请求失败");
                }
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.getPayBank))) {
                JSONArray jsonArray = dataObject.optJSONArray("list");

                // The bank list is set only when the array exists and has elements. Status and
                // info are copied in every case.
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<BankPayVo> bankPayVos = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        BankPayVo bank = new BankPayVo(jsonArray.optJSONObject(i));
                        bankPayVos.add(bank);
                    }
                    listingVo.setBankPayVos(bankPayVos);
                }
                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.getPayUnionPrarms)) ||
                    url.equals(CommonUtil.appendRequesturl(R.string.getTopUnionPrarms)) ||
                    url.equals(CommonUtil.appendRequesturl(R.string.getPayErPayPrarms))) {

                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                // For the UnionPay and QR endpoints, "list" holds a plain string. It is read with
                // optString, so a missing value yields an empty string.
                listingVo.setUnionUrl(dataObject.optString("list"));
                result.setDataVo(listingVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.getPuFaPayOrder))) {
                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                // The PuFa details are built only on status 1.
                if (listingVo.getStatus() == 1) {
                    PuFaPayVo payVo = new PuFaPayVo(dataObject.optJSONObject("list"));

                    listingVo.setPuFaPayVo(payVo);
                }
                result.setDataVo(listingVo);
            } else {
                // Any URL not matched above, such as replies from the add, reduce, delete or
                // update requests, gets only status and info.
                listingVo.setStatus(dataObject.optInt("status"));
                listingVo.setInfo(dataObject.optString("info"));
                result.setDataVo(listingVo);
            }

        } else {
            result = null;
        }
        return result;
    }
}
