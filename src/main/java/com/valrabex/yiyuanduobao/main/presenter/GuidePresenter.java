/*
 * Requests the start-up advertising endpoint, and parseDataVo copies only the response's status
 * and info into a new MainResultVo.
 */
package com.valrabex.yiyuanduobao.main.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import org.json.JSONObject;

public class GuidePresenter extends MvpBasePresenter<MainResultVo,MvpView<MainResultVo>> {

    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.getStartAdvertising);
    }

    @Override
    public MainResultVo parseDataVo(JSONObject dataObject) throws Exception {
        MainResultVo vo=new MainResultVo();
        // optInt returns 0 when status is missing or not numeric.
        vo.setStatus(dataObject.optInt("status"));
        vo.setInfo(dataObject.optString("info"));

        return vo;
    }

}
