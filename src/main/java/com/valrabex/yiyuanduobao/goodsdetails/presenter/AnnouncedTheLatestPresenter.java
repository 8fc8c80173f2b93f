/*
 * Binds AnnouncedTheLatestVo to an MvpView; getRequestURL and parseDataVo both return null, so
 * nothing here builds a request or a parsed result.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.goodsdetails.bean.AnnouncedTheLatestVo;

import org.json.JSONObject;

/**
 * 最新揭晓
 */

public class AnnouncedTheLatestPresenter extends MvpBasePresenter<AnnouncedTheLatestVo, MvpView<AnnouncedTheLatestVo>> {

    @Override
    protected String getRequestURL() {
        return null;
    }

    @Override
    public AnnouncedTheLatestVo parseDataVo(JSONObject dataObject) throws Exception {

        return null;
    }

}
