/*
 * Fetches winning details from the winInfo URL given by getRequestURL, and parseDataVo wraps the
 * whole reply. Three POST actions, confirmAddress, accept and confirmRechargeInfo, each show
 * loading first and reply to this presenter. processOtherResponse wraps the address and accept
 * replies in an InsertAddressVo. For the recharge reply it instead shows a toast and replaces the
 * url with the reply's status, leaving data null.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.InsertAddressVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterTheWinningDetailsVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 中奖详情
 */
public class PersonalCenterTheWinningDetailsPresenter extends MvpBasePresenter<PersonalCenterTheWinningDetailsVo, MvpView<PersonalCenterTheWinningDetailsVo>> {
	@Override
	public PersonalCenterTheWinningDetailsVo parseDataVo(JSONObject data) throws Exception {
		PersonalCenterTheWinningDetailsVo  personalCenterTheWinningDetailsVo=new PersonalCenterTheWinningDetailsVo(data);
		return personalCenterTheWinningDetailsVo;
	}

	@Override
	protected String getRequestURL() {
		return CommonUtil.appendRequesturl(R.string.winInfo);
	}
	/**
	 * Posts map to the confirmAddress URL with a 10000 timeout after showing loading when a view
	 * is attached.
	 */
	public void setaddresss(HashMap map){
		if(isViewAttached()){
			getView().onLoading();
		}
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.confirmAddress),map, RequestType.POST,10000,this);
	}
	public void confirmGoods(HashMap map){
		if(isViewAttached()){
			getView().onLoading();
		}
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.accept),map, RequestType.POST,10000,this);
	}
	//确认充值
	public void confirmRechargeInfo(HashMap map){
		if(isViewAttached()){
			getView().onLoading();
		}
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.confirmRechargeInfo),map, RequestType.POST,10000,this);
	}




	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result=new ResponseResult();
		// Starts as null, so recharge replies and unmatched URLs return null data.
		InsertAddressVo insertAddressVo=null;
		if(url.equals(CommonUtil.appendRequesturl(R.string.confirmAddress))){
			insertAddressVo=new InsertAddressVo(jsonResult);
		}else if(url.equals(CommonUtil.appendRequesturl(R.string.accept))){
			insertAddressVo=new InsertAddressVo(jsonResult);
		}else if(url.equals(CommonUtil.appendRequesturl(R.string.confirmRechargeInfo))){
			// The toast is shown here, before the view receives the result; optString gives an
			// empty string when "info" is missing.
			ToastUtil.showLong(jsonResult.optString("info"));
			// From here url holds the status value, so the view receives the status text in place
			// of the confirmRechargeInfo URL.
			url=jsonResult.optString("status");
		}
		// For a URL that matches no branch, the original url is passed on with null data.
		result.setUrl(url);
		result.setDataVo(insertAddressVo);
		return result;
	}
}
