/*
 * Requests calculateInfo through the base presenter's default URL and builds a CalulateVo from the
 * reply's "list" object.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.CalulateVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import org.json.JSONObject;

/**
 * 访问计算公式接口
 */

public class CalulateVoPresenter extends MvpBasePresenter<CalulateVo, MvpView<CalulateVo>> {
    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.calculateInfo);
    }

    @Override
    public CalulateVo parseDataVo(JSONObject jsonObject) throws Exception {
        // If "list" is absent, optJSONObject returns null and that null is what CalulateVo
        // receives.
        CalulateVo calulateVo = new CalulateVo(jsonObject.optJSONObject("list"));
        return calulateVo;
    }


}
