/*
 * A presenter typed on TopUpVo that sends no requests of its own, since both required overrides
 * return null: no request URL and no parsed data.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.goodsdetails.bean.TopUpVo;

import org.json.JSONObject;

public class TopUpPresenter extends MvpBasePresenter<TopUpVo, MvpView<TopUpVo>> {
    @Override
    protected String getRequestURL() {
        return null;
    }
    @Override
    public TopUpVo parseDataVo(JSONObject dataObject) throws Exception {
        return null;}
}
