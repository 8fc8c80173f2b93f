/*
 * Loads child regions from the getChildren URL, which is used both by getThecity and as the
 * default getRequestURL. parseDataVo turns the whole reply into a Province.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Province;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取地址
 */
public class ProvincePresenter extends MvpBasePresenter<Province, MvpView<Province>> {

	private int type;

	public void getThecity(HashMap map,int Type){
		if(isViewAttached()){
			getView().onLoading();
		}
		// Stored before the request so parseDataVo can branch on it; each branch builds the same
		// Province(data).
		type=Type;
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getChildren), map, RequestType.GET, 10000, this);

	}
	@Override
	public Province parseDataVo(JSONObject data) throws Exception {
		Province province;
		if(type==0) {
			province = new Province(data);
		}else{
			if (type==1) {
				province = new Province(data);
			} else {
				province = new Province(data);
			}
		}

		return province;
	}
	@Override
	protected String getRequestURL() {
		return CommonUtil.appendRequesturl(R.string.getChildren);
	}
}
