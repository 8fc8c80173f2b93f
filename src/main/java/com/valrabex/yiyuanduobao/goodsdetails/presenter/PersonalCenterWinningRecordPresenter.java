/*
 * Loads winning records through getDate, a GET to the winRecord URL with a 10000 timeout.
 * getRequestURL returns null, so getDate is the request path. processOtherResponse wraps the
 * reply's "list" object when the URL matches, and parseDataVo builds the same Vo from "list".
 * getCacheTime reports 10000 for this presenter.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterWinningRecordVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 中奖记录
 */
public class PersonalCenterWinningRecordPresenter extends MvpBasePresenter<PersonalCenterWinningRecordVo, MvpView<PersonalCenterWinningRecordVo>> {
	@Override
	public PersonalCenterWinningRecordVo parseDataVo(JSONObject data) throws Exception {
		PersonalCenterWinningRecordVo personalCenterWinningRecordVo=new PersonalCenterWinningRecordVo(data.optJSONObject("list"));
		return personalCenterWinningRecordVo;
	}

	@Override
	protected String getRequestURL() {

		return null;
	}

	/**
	 * Shows loading when a view is attached, then sends map unchanged to the winRecord URL.
	 */
	public void getDate(HashMap map){
		if(isViewAttached()) {
			getView().onLoading();
		}
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.winRecord), map, RequestType.GET, 10000, this);

	}
	@Override
	protected long getCacheTime() {
		return 10000L;
	}
	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result =new ResponseResult();
		// Only winRecord replies are wrapped; other URLs return an empty ResponseResult.
		if(url.equals(CommonUtil.appendRequesturl(R.string.winRecord))){
			PersonalCenterWinningRecordVo personalCenterWinningRecordVo=new PersonalCenterWinningRecordVo(jsonResult.optJSONObject("list"));
			result.setDataVo(personalCenterWinningRecordVo);
			result.setUrl(url);
		}
		return result;
	}
}
