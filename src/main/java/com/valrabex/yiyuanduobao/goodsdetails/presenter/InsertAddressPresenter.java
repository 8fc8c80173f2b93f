/*
 * Sends four address requests through the shared dataLoader: add (setAddress), edit
 * (updateAddress), fetch (getAddress) and delete (deleteAddress). Each uses GET with a 10000
 * timeout and passes this presenter as the listener. Replies come back to processOtherResponse,
 * which chooses a branch by comparing the reply URL with the same CommonUtil.appendRequesturl
 * value used to send it. Each branch wraps the JSON in an InsertAddressVo. parseDataVo and
 * getRequestURL return null, so all the work goes through the explicit request methods.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.InsertAddressVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 添加或编辑地址另一个
 */
public class InsertAddressPresenter extends MvpBasePresenter<InsertAddressVo, MvpView<InsertAddressVo>> {

	private int mType;


	
	@Override
	public InsertAddressVo parseDataVo(JSONObject data) throws Exception {
		return null;
	}
	@Override
	protected String getRequestURL() {
		return null;
	}
	/**
	 * Shows loading only when a view is attached, records Type in mType, then sends map unchanged
	 * to the add-address URL.
	 */
	public void setAddress(HashMap map,int Type){
		if(isViewAttached()){
			getView().onLoading();
		}
		mType=Type;
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.add_address), map, RequestType.GET, 10000, this);



	}
	/**
	 * Unlike the other three requests, this one never calls onLoading before sending.
	 */
	public void updateAddress(HashMap map){
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.editAddress), map, RequestType.GET, 10000, this);

	}
	public void getAddress(HashMap map){
		if(isViewAttached()){
			getView().onLoading();
		}
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getFullName), map, RequestType.GET, 10000, this);

	}
	public void deleteAddress(HashMap map){
		if(isViewAttached()){
			getView().onLoading();
		}
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.del), map, RequestType.GET,10000,this);
	}

	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result = new ResponseResult();
		// Each URL test rebuilds the URL with the same appendRequesturl call used when sending; a
		// reply whose URL matches no branch comes back with neither url nor data set.
		if (url.equals(CommonUtil.appendRequesturl(R.string.add_address))) {
			InsertAddressVo insertAddressVo = new InsertAddressVo(jsonResult);

			result.setUrl(url);
			result.setDataVo(insertAddressVo);
		}else if(url.equals(CommonUtil.appendRequesturl(R.string.getFullName))){
			// The fetch reply is read from its nested "list" object; optJSONObject gives null when
			// "list" is absent or not an object.
			InsertAddressVo insertAddressVo=new InsertAddressVo(jsonResult.optJSONObject("list"));
			result.setUrl(url);
			result.setDataVo(insertAddressVo);
		}else if(url.equals(CommonUtil.appendRequesturl(R.string.del))){
			InsertAddressVo insertAddressVo=new InsertAddressVo(jsonResult);
			result.setUrl(url);
			result.setDataVo(insertAddressVo);
		}else if(url.equals(CommonUtil.appendRequesturl(R.string.editAddress))){
			InsertAddressVo insertAddressVo=new InsertAddressVo(jsonResult);
			result.setUrl(url);
			result.setDataVo(insertAddressVo);
		}
		return result;
	}
}
