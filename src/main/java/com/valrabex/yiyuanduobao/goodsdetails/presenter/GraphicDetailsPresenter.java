/*
 * Loads the rich-text details from the content endpoint through the base presenter's default URL
 * and builds GraphicDetailsVo from the reply's "list" object.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GraphicDetailsVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import org.json.JSONObject;

/**
 * 图文详情
 */

public class GraphicDetailsPresenter extends MvpBasePresenter<GraphicDetailsVo, MvpView<GraphicDetailsVo>> {

    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.content);
    }

    @Override
    public GraphicDetailsVo parseDataVo(JSONObject jsonObject) throws Exception {
        GraphicDetailsVo graphicDetailsVo = null;
        // Only status 1 builds a result; any other status, or a missing one, which optInt reads as
        // 0, returns null to the base presenter.
        if (jsonObject.optInt("status") == 1) {
            graphicDetailsVo = new GraphicDetailsVo(jsonObject.optJSONObject("list"));
        }
        return graphicDetailsVo;
    }

}
