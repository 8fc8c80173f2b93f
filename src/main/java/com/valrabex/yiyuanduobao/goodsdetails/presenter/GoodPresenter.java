/*
 * Drives the goods detail screen. It uses the base presenter's default show request, parsed into
 * GoodVo, and sends eight more endpoint requests chosen by getdata's mType, plus an isOkFree
 * check. processOtherResponse matches each reply's URL against the same string resources to decide
 * how to wrap it, so a URL added to getdata needs a matching branch there. Cache time is 0.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 立即参与
 */

public class GoodPresenter extends MvpBasePresenter<GoodVo, MvpView<GoodVo>> {


    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.show);
    }

    @Override
    public GoodVo parseDataVo(JSONObject jsonObject) throws Exception {
        // Logs the full response under the GoodPresenter tag on every parse.
        Log.i("GoodPresenter", jsonObject.toString());
        GoodVo goodVo = new GoodVo(jsonObject);
        return goodVo;
    }


    /**
     * mType picks the endpoint: -1 normal, 0 gotobuy, 1 join, 2 getDrawCodes, 3 records, 4
     * curHistories, 5 freeDraw, 6 goodsCount, 7 now. Any other value sends nothing, although
     * onLoading has already fired.
     */
    public void getdata(int mType, HashMap hashMap) {
        if (isViewAttached())
            getView().onLoading();
        if (mType == -1) {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.normal), hashMap, RequestType.GET, 10000, this);
        } else if (mType == 0) {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.gotobuy), hashMap, RequestType.GET, 10000, this);
        } else if (mType == 1) {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.join), hashMap, RequestType.GET, 10000, this);
        } else if (mType == 2) {//查看宝贝号
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getDrawCodes), hashMap, RequestType.GET, 10000, this);
        } else if (mType == 3) {//参与记录
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.records), hashMap, RequestType.GET, 10000, this);
        } else if (mType == 4) {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.curHistories), hashMap, RequestType.GET, 10000, this);
        } else if (mType == 5) {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.freeDraw), hashMap, RequestType.GET, 10000, this);
        } else if (mType == 6) {
            // goodsCount and now, at mType 7, ignore hashMap and send null parameters.
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.goodsCount), null, RequestType.GET, 10000, this);
        } else if (mType == 7) {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.now), null, RequestType.GET, 10000, this);
        }
    }
    /**
     * Sends the isOkFree request without calling onLoading.
     */
    public  void getgetFreeLimitsInfo(HashMap hashMap){
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.isOkFree),hashMap, RequestType.GET,10000, this);
    }
    @Override
    protected long getCacheTime() {
        return 0;
    }

    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject result) {
        ResponseResult responseResult = new ResponseResult();
        // An empty url skips all branches and returns an empty ResponseResult.
        if (!TextUtils.isEmpty(url)) {
            if (url.equals(CommonUtil.appendRequesturl(R.string.gotobuy))) {
                // gotobuy only shows the reply's "info" as a long toast; the returned result
                // carries no URL and no data.
                ToastUtil.showLong(result.optString("info"));
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.join))) {//普通参与
                // join is not parsed as a full GoodVo; only "status" and "info" are copied, for
                // the view to check the outcome.
                GoodVo goodVo = new GoodVo();
                goodVo.setStatus(result.optString("status"));
                goodVo.setInfo(result.optString("info"));
                responseResult.setUrl(url);
                responseResult.setDataVo(goodVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.getDrawCodes))) {//参与号

                GoodVo goodVo = new GoodVo(result);
                responseResult.setUrl(url);
                responseResult.setDataVo(goodVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.normal))) {

                // normal sets only the URL, so the view gets a signal with no data.
                responseResult.setUrl(url);


            } else if (url.equals(CommonUtil.appendRequesturl(R.string.records))) {//参与记录
                GoodVo goodVo = new GoodVo(result, "records");
                // sum_page is read from list.pageInfo, and both levels are checked, so a reply
                // without either leaves sum_page as the GoodVo constructor set it.
                if (result.optJSONObject("list") != null) {
                    if (result.optJSONObject("list").optJSONObject("pageInfo") != null) {
                        goodVo.setSum_page(result.optJSONObject("list").optJSONObject("pageInfo").optInt("sum_page"));
                    }
                }
                responseResult.setUrl(url);
                responseResult.setDataVo(goodVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.curHistories))) {//中奖纪录
                GoodVo goodVo = new GoodVo(result, "curHistories");
                responseResult.setUrl(url);
                responseResult.setDataVo(goodVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.freeDraw))) {
                GoodVo goodVo = new GoodVo(result, "freeDraw");
                responseResult.setUrl(url);
                responseResult.setDataVo(goodVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.goodsCount))) {//宝贝号码记录
                GoodVo goodVo = new GoodVo(result, "goodsCount");
                responseResult.setUrl(url);
                responseResult.setDataVo(goodVo);
            } else if (url.equals(CommonUtil.appendRequesturl(R.string.isOkFree))) {
                // The isOkFree reply is parsed with the "getFreeLimitsInfo" key, not a key
                // matching its endpoint name.
                GoodVo goodVo = new GoodVo(result, "getFreeLimitsInfo");
                responseResult.setUrl(url);
                responseResult.setDataVo(goodVo);
            }else if (url.equals(CommonUtil.appendRequesturl(R.string.now))) {
                // For now, a reply like {"list":"X"} yields a result whose url is "X": the value
                // travels in the url slot with no data object, so the view must read getUrl for
                // it.
                String listnow=result.optString("list");
                responseResult.setUrl(listnow);
            }
        }
        return responseResult;
    }
}
