/*
 * Requests the bask list with a fresh anonymous ResponseListener for each call. That listener
 * forwards errors and successes to this presenter's own onError and onSuccess. On success it first
 * copies the type captured at request time into replyType, which processOtherResponse later stamps
 * on the Vo it builds. The shared field is what carries the type from the callback to the parsing
 * step.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.LoadResult;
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
	/** The type asked for by the request whose reply is being parsed. */
	private String replyType;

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
		// Read once, when the request is made; a missing key gives null, and a non-String value
		// throws ClassCastException before anything is sent.
		final String type = (String) map.get("type");
		// Each request has its own listener, so that its reply knows the type it was asked for.
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.baskList),map,RequestType.GET,10000,new ResponseListener() {
			@Override
			public void onError(LoadResult errorResult) {
				PersonalCenterBaskInASinglePresenter.this.onError(errorResult);
			}

			@Override
			public void onSuccess(LoadResult successResult) {
				// Assigned before forwarding, so the field already holds this request's type when
				// the presenter goes on to handle the reply.
				replyType = type;
				PersonalCenterBaskInASinglePresenter.this.onSuccess(successResult);
			}
		});
	}
	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result = new ResponseResult();


			// No URL check here: every reply that reaches this method is wrapped as a bask-list Vo
			// tagged with the current replyType.
			PersonalCenterBaskInASingleVo personalCenterBaskInASingleWord = new PersonalCenterBaskInASingleVo(jsonResult);
			personalCenterBaskInASingleWord.setRequestType(replyType);
			result.setDataVo(personalCenterBaskInASingleWord);
			result.setUrl(url);

		return result;
	}

}
