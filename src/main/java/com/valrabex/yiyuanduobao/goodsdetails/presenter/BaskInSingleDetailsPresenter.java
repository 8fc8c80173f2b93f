/*
 * Sends two requests, a POST to baskDetail with caller-supplied parameters and a GET to
 * goodsCount. processOtherResponse tells the replies apart by URL and wraps each in its own result
 * type. getRequestURL and parseDataVo return null, so only these two methods start requests.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.BaskInSingleDetailsVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 晒单详情
 */

public class BaskInSingleDetailsPresenter extends MvpBasePresenter<BaskInSingleDetailsVo, MvpView<BaskInSingleDetailsVo>> {
    @Override
    protected String getRequestURL() {
        return null;
    }

    @Override
    public BaskInSingleDetailsVo parseDataVo(JSONObject dataObject) throws Exception {
        return null;
    }

    public void getData(HashMap hashMap) {
        // Unlike the other presenters' list loads, this does not call onLoading before sending.
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.baskDetail), hashMap, RequestType.POST, 10000, this);
    }


    public void getgoodsCount() {
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.goodsCount), null, RequestType.GET, 10000, this);
    }

    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject result) {
        ResponseResult responseResult = new ResponseResult();
        // The goodsCount reply becomes a GoodVo; every other URL, including baskDetail, falls to
        // the else branch and is parsed as BaskInSingleDetailsVo.
        if (url.equals(CommonUtil.appendRequesturl(R.string.goodsCount))) {
            GoodVo dataVo = new GoodVo(result, "goodsCount");
            responseResult.setUrl(CommonUtil.appendRequesturl(R.string.goodsCount));
            responseResult.setDataVo(dataVo);
        } else {
            BaskInSingleDetailsVo dataVo = new BaskInSingleDetailsVo(result);
            responseResult.setUrl(url);
            responseResult.setDataVo(dataVo);
        }
        return responseResult;
    }
}
