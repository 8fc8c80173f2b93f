/*
 * Issues a single goods-count request and wraps its reply as a GoodVo. getRequestURL and
 * parseDataVo return null, so getgoodsCount is the only request this class sends.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.BabyNumberVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import org.json.JSONObject;

/**
 * 我的参与的宝贝号码
 */

public class BabyNumberPresenter extends MvpBasePresenter<BabyNumberVo, MvpView<BabyNumberVo>> {

    @Override
    protected String getRequestURL() {
        return null;
    }

    @Override
    public BabyNumberVo parseDataVo(JSONObject dataObject) throws Exception {

        return null;
    }

    public void getgoodsCount() {
        // Sends no parameters and triggers no loading callback on the view.
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.goodsCount), null, RequestType.GET, 10000, this);
    }

    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject result) {
        // The url argument is never checked: every reply is parsed as a goodsCount GoodVo and
        // tagged with the goodsCount URL, whichever request produced it.
        ResponseResult responseResult = new ResponseResult();
        GoodVo dataVo = new GoodVo(result, "goodsCount");
        responseResult.setUrl(CommonUtil.appendRequesturl(R.string.goodsCount));
        responseResult.setDataVo(dataVo);
        return responseResult;
    }

}
