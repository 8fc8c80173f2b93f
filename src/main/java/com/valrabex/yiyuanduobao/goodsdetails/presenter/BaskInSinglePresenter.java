/*
 * Loads the list of all posts from allBaskList with caller parameters and wraps the reply in
 * BaskInSingleVo. getRequestURL and parseDataVo return null, so getDate is the only way to start a
 * load.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.BaskInSingleVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 所有晒单列表Presenter
 */

public class BaskInSinglePresenter extends MvpBasePresenter<BaskInSingleVo, MvpView<BaskInSingleVo>> {


    @Override
    protected String getRequestURL() {
        return null;
    }

    @Override
    public BaskInSingleVo parseDataVo(JSONObject jsonObject) throws Exception {
        return null;

    }

    public void getDate(HashMap hashMap) {
        // Only the onLoading call depends on the view being attached; the request below is sent
        // either way.
        if (isViewAttached())
            getView().onLoading();
        // Uses the doRequest overload without the numeric argument the other presenters pass.
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.allBaskList), hashMap, RequestType.GET, this);
    }

    @Override
    protected long getCacheTime() {
        return 10000;
    }

    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject result) {
        ResponseResult responseResult = new ResponseResult();
        // Replies from any other URL come back as an empty ResponseResult with no data or URL.
        if (url.equals(CommonUtil.appendRequesturl(R.string.allBaskList))) {
            BaskInSingleVo dataVo = new BaskInSingleVo(result);
            responseResult.setDataVo(dataVo);
            responseResult.setUrl(url);
        }
        return responseResult;
    }
}
