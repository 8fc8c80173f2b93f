/*
 * Sends two GET requests with a 0 timeout: getnow for the now URL and getDate for draw records.
 * processOtherResponse tells the replies apart by URL. A draw-record reply becomes a Vo built from
 * its "list" object. Any other reply carries no data and puts its "list" string into the url field
 * instead.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaRecordVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 夺宝记录
 */
public class PersonalCenterIndianaRecordPresenter extends MvpBasePresenter<PersonalCenterIndianaRecordVo, MvpView<PersonalCenterIndianaRecordVo>> {
	@Override
	public PersonalCenterIndianaRecordVo parseDataVo(JSONObject data) throws Exception {
		return null;
	}

	@Override
	protected String getRequestURL() {

		return null;
	}

	public void getnow(){
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.now),null,RequestType.GET,0,this);
	}

	/**
	 * Loading is shown only for page 1, so later pages append without the loading state; page is
	 * not sent with the request.
	 */
	public void getDate(HashMap map,int page){
		if(page==1) {
			if (isViewAttached()) {
				getView().onLoading();
			}
		}
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.drawRecord), map, RequestType.GET, 0, this);

	}
	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result =new ResponseResult();
		if(url.equals(CommonUtil.appendRequesturl(R.string.drawRecord))){
			PersonalCenterIndianaRecordVo personalCenterWinningRecordVo=new PersonalCenterIndianaRecordVo(jsonResult.optJSONObject("list"));
			result.setDataVo(personalCenterWinningRecordVo);
			result.setUrl(url);
		}else{
			// optString gives an empty string when "list" is missing, and that string reaches the
			// view through the url field.
			String s=jsonResult.optString("list");
			result.setUrl(s);
		}

		return result;
	}
}
