/*
 * Plugs into the MVP base presenter with BaseVo results. It supplies a null request URL and
 * returns null from parseDataVo for every response.
 */
package com.valrabex.yiyuanduobao.pay.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.view.MvpView;

import org.json.JSONObject;

public class PayPresenter extends MvpBasePresenter<BaseVo, MvpView<BaseVo>> {
    @Override
    protected String getRequestURL() {

        return  null;
    }

    @Override
    public BaseVo parseDataVo(JSONObject dataObject) throws Exception {
        return null;
    }

}
