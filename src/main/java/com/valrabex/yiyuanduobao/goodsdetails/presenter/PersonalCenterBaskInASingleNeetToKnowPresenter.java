/*
 * Creates a bask entry by sending the map to the createBask URL with dataLoader.upload instead of
 * doRequest. The reply is wrapped in processOtherResponse. parseDataVo and getRequestURL return
 * null, so setData is the only path that fetches anything.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterBaskInASingleNeetToKnowVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 晒单须知
 */
public class PersonalCenterBaskInASingleNeetToKnowPresenter extends MvpBasePresenter<PersonalCenterBaskInASingleNeetToKnowVo, MvpView<PersonalCenterBaskInASingleNeetToKnowVo>> {
	@Override
	public PersonalCenterBaskInASingleNeetToKnowVo parseDataVo(JSONObject data) throws Exception {
		return null;
	}

	@Override
	protected String getRequestURL() {
		return null;
	}
	/**
	 * Shows loading when a view is attached, then hands map as-is to upload with this presenter as
	 * listener.
	 */
	public void setData(HashMap map){
		if (isViewAttached()) {
			getView().onLoading();
		}
		dataLoader.upload(CommonUtil.appendRequesturl(R.string.createBask),map,this);

	}
	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result = new ResponseResult();
		// Only createBask replies are wrapped; any other URL yields a ResponseResult with no url
		// or data.
		if (url.equals(CommonUtil.appendRequesturl(R.string.createBask))) {

			PersonalCenterBaskInASingleNeetToKnowVo personalCenterBaskInASingleVo = new PersonalCenterBaskInASingleNeetToKnowVo(jsonResult);
			result.setUrl(url);
			result.setDataVo(personalCenterBaskInASingleVo);
		}


		return result;
	}
}
