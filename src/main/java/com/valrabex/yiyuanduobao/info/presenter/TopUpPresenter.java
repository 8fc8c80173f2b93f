/*
 * Drives top-up and payment flows. The default getTopUpList request returns a paged recharge
 * history, which parseDataVo turns into a TopUpResultVo. The other public methods post requests
 * through dataLoader, with this presenter as the callback: payment methods, order numbers, channel
 * parameters and payment links. processOtherResponse builds each of their results by matching the
 * URL against the same endpoint URLs. In a typical app payment, getTradNo runs first and its reply
 * carries a tradNo; getPayParams then sends that number under the same key, and its reply carries
 * Alipay signing data or a WeChat parameter map.
 */
package com.valrabex.yiyuanduobao.info.presenter;

import android.text.TextUtils;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.PuFaPayVo;
import com.valrabex.yiyuanduobao.info.vo.TopPayVo;
import com.valrabex.yiyuanduobao.info.vo.TopUpResultVo;
import com.valrabex.yiyuanduobao.info.vo.TopUpVo;
import com.valrabex.yiyuanduobao.listing.vo.BankPayVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopUpPresenter extends MvpBasePresenter<TopUpResultVo,MvpView<TopUpResultVo>> {
    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.getTopUpList);
    }

    @Override
    public TopUpResultVo parseDataVo(JSONObject dataObject) throws Exception {
        TopUpResultVo topUpResultVo=null;
        // A null response yields null; otherwise status and info are copied before the nested list
        // object is read.
        if (dataObject!=null){
            topUpResultVo=new TopUpResultVo();
            topUpResultVo.setStatus(dataObject.optInt("status"));
            topUpResultVo.setInfo(dataObject.optString("info"));
            JSONObject json=dataObject.optJSONObject("list");
            topUpResultVo.setPage(json.optInt("page"));
            // The total comes from the sumNumber key but is stored through setSumNum.
            topUpResultVo.setSumNum(json.optInt("sumNumber"));
            JSONArray jsonArr=json.optJSONArray("list");
            // A missing or empty history array leaves listTopUp unset.
            if (jsonArr != null && jsonArr.length() > 0) {
                List<TopUpVo> list = new ArrayList<>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    TopUpVo topUpVo = new TopUpVo(jsonArr.optJSONObject(i));
                    list.add(topUpVo);
                }
                topUpResultVo.setListTopUp(list);
            }
        }
        return topUpResultVo;
    }

    //银联支付获取参数
    public void getUnionPrarms(String order_id,String bank_code,int type){
        // With type 1, the second argument is sent as order_id to the pay endpoint. Any other type
        // sends the same string as pay_amount to the top-up endpoint. bank_code is added only when
        // it is non-empty.
        Map<String,String> map=new HashMap<>();
        if (!TextUtils.isEmpty(bank_code)){
            map.put("bank_code",bank_code);
        }
        if (type==1){
            map.put("order_id",order_id);
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getPayUnionPrarms), map, RequestType.POST, this);
        }else {
            map.put("pay_amount",order_id);
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getTopUnionPrarms), map, RequestType.POST, this);
        }

    }

    /**
     * Posts the amount as pay_amount; the reply's list string is stored through setUnionUrl, the
     * same as for the union endpoints.
     */
    public void getErPayPrarms(String pay_amount){
        Map<String,String> map=new HashMap<>();
        map.put("pay_amount",pay_amount);
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getTopErPayPrarms), map, RequestType.POST, this);
    }

    //通过后台获取商户订单
    public void getTradNo(int type,int tradeAmount){
        // tradeAmount is sent as decimal text. Type 1 asks the Alipay order endpoint and any other
        // type the WeChat one; both replies go through one shared parsing branch.
        Map<String,String> params=new HashMap<>();
        params.put("tradeAmount",String.valueOf(tradeAmount));
        if (type==1){
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getAlipayNo),params,RequestType.POST,this);
        }else {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getWxNo),params,RequestType.POST,this);
        }
    }

    /**
     * The order number is sent under the key tradNo. Type 1 selects Alipay recharge and any other
     * type WeChat recharge; their replies are parsed differently.
     */
    public void getPayParams(int type,String order_no){
        Map<String,String> params=new HashMap<>();
        params.put("tradNo",String.valueOf(order_no));
        if (type==1){
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getAlipayRecharge),params,RequestType.POST,this);
        }else {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getWxpayRecharge),params,RequestType.POST,this);
        }
    }

    public void getPayBank(){
    }

    //获取充值方式列表
    public void getTopPay(String is_app) {
        Map<String,String> params=new HashMap<>();
        params.put("is_app",is_app);
        // is_android is always sent as "1", alongside the caller's is_app value.
        params.put("is_android",String.valueOf(1));
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getTopPay),params,RequestType.POST,this);
    }

    /**
     * Posts the amount as pay_amount; on status 1 the reply's list object becomes a PuFaPayVo.
     */
    public void getPuFaPay(String amount){
        Map<String,String> params=new HashMap<>();
        params.put("pay_amount",amount);
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getPuFaPay),params,RequestType.POST,this);
    }
    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
        ResponseResult result = new ResponseResult();
        // One TopUpResultVo is filled per call. The branches are separate if statements, and a URL
        // matching none of them returns a result with no fields set.
        TopUpResultVo resultVo=new TopUpResultVo();
        if (url.equals(CommonUtil.appendRequesturl(R.string.getAlipayNo))
                || url.equals(CommonUtil.appendRequesturl(R.string.getWxNo))){
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
            // tradNo and notifyUrl are read from list only on status 1; otherwise only status and
            // info reach the view.
            if (resultVo.getStatus()==1){
                resultVo.setTradNo(dataObject.optJSONObject("list").optString("tradNo"));
                resultVo.setNotifyUrl(dataObject.optJSONObject("list").optString("notifyUrl"));
            }
        }
        if (url.equals(CommonUtil.appendRequesturl(R.string.getAlipayRecharge))){
            // The Alipay recharge reply is read without a status check: signParams and pay_code
            // are top-level strings, and status stays unset.
            resultVo.setSignParams(dataObject.optString("signParams"));
            resultVo.setPay_code(dataObject.optString("pay_code"));
        }
        if (url.equals(CommonUtil.appendRequesturl(R.string.getWxpayRecharge))){
            resultVo.setStatus(dataObject.optInt("status"));
            if (resultVo.getStatus()==1){
                // On status 1, info holds an object rather than a message. Its seven fields are
                // copied into a map under the same key names.
                JSONObject json=dataObject.optJSONObject("info");
                Map<String,String> map=new HashMap<>();
                map.put("appid",json.optString("appid"));
                map.put("noncestr",json.optString("noncestr"));
                map.put("package",json.optString("package"));
                map.put("partnerid",json.optString("partnerid"));
                map.put("prepayid",json.optString("prepayid"));
                map.put("timestamp",json.optString("timestamp"));
                map.put("sign",json.optString("sign"));
                resultVo.setWxTopParams(map);
            }else {
                // On failure a fixed message is set, because info in this reply is not a message
                // string.
                resultVo.setInfo("请求失败");
            }
        }
        if (url.equals(CommonUtil.appendRequesturl(R.string.getTopUnionPrarms))
                || url.equals(CommonUtil.appendRequesturl(R.string.getPayUnionPrarms))){
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
            // Here list is a plain string, stored through setUnionUrl.
            resultVo.setUnionUrl(dataObject.optString("list"));
        }
        if (url.equals(CommonUtil.appendRequesturl(R.string.getTopErPayPrarms))){
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
            resultVo.setUnionUrl(dataObject.optString("list"));
        }
        if (url.equals(CommonUtil.appendRequesturl(R.string.getPayBank))){
            // Each element of list becomes a BankPayVo; a missing or empty array leaves banklist
            // unset, and status and info are copied either way.
            JSONArray jsonArray=dataObject.optJSONArray("list");
            if ((jsonArray!=null)&&(jsonArray.length()>0)){
                List<BankPayVo> bankPayVos=new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    BankPayVo bank=new BankPayVo(jsonArray.optJSONObject(i));
                    bankPayVos.add(bank);
                }
                resultVo.setBanklist(bankPayVos);
            }
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
        }
        if (url.equals(CommonUtil.appendRequesturl(R.string.getTopPay))){
            // Payment methods arrive under payments rather than list, and each element becomes a
            // TopPayVo.
            JSONArray jsonArray=dataObject.optJSONArray("payments");
            if ((jsonArray!=null)&&(jsonArray.length()>0)){
                List<TopPayVo> bankPayVos=new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TopPayVo bank=new TopPayVo(jsonArray.optJSONObject(i));
                    bankPayVos.add(bank);
                }
                resultVo.setTopPayVo(bankPayVos);
            }
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
        }
        if (url.equals(CommonUtil.appendRequesturl(R.string.getPuFaPay))){
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
            if (resultVo.getStatus()==1){
                // The list object is parsed into a PuFaPayVo only on status 1.
                PuFaPayVo payVo=new PuFaPayVo(dataObject.optJSONObject("list"));
                resultVo.setPuFaPayVo(payVo);
            }
        }
        result.setUrl(url);
        result.setDataVo(resultVo);
        return result;
    }
}
