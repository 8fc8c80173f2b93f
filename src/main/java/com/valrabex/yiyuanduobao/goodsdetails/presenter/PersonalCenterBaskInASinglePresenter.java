package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterBaskInASingleVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *
 晒单
 */
public class PersonalCenterBaskInASinglePresenter extends MvpBasePresenter<PersonalCenterBaskInASingleVo, MvpView<PersonalCenterBaskInASingleVo>> {
	@Override
	public PersonalCenterBaskInASingleVo parseDataVo(JSONObject data) throws Exception {
		return null;
	}

	@Override
	protected String getRequestURL() {
		return null;
	}

	public void getBaskinSingle(HashMap map){
		if(isViewAttached()){
			getView().onLoading();
		}
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.baskList),map,RequestType.GET,10000,this);
	}
	/**
	 * Every reply is wrapped without checking the URL, so any extra request added here would be
	 * parsed as the bask list.
	 */
	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result = new ResponseResult();


			PersonalCenterBaskInASingleVo personalCenterBaskInASingleWord = new PersonalCenterBaskInASingleVo(jsonResult);
			result.setDataVo(personalCenterBaskInASingleWord);
			result.setUrl(url);

		return result;
	}

}
