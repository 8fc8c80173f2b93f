/*
 * Fetches the payment result from the payResult URL and wraps the whole reply object in a
 * ResultsOfVo.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.ResultsOfVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import org.json.JSONObject;

/**
 * 支付结果
 */
public class ResultsOfPresenter extends MvpBasePresenter<ResultsOfVo, MvpView<ResultsOfVo>> {

	@Override
	protected String getRequestURL() {
		return CommonUtil.appendRequesturl(R.string.payResult);
	}

	@Override
	public ResultsOfVo parseDataVo(JSONObject data) throws Exception {
		ResultsOfVo resultsOfVo = new ResultsOfVo(data);
		return resultsOfVo;
	}
}
