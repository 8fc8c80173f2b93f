/*
 * The default request, at the getDrawCodes URL, is parsed by parseDataVo from the reply's "list"
 * object. getgoodsCount sends a parameterless GET to the goodsCount URL. processOtherResponse
 * wraps whatever reply reaches it as a GoodVo labelled "goodsCount".
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GoodVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaNumberVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import org.json.JSONObject;

/**

 我的夺宝号码
 */
public class PersonalCenterIndianaNumberPresenter extends MvpBasePresenter<PersonalCenterIndianaNumberVo, MvpView<PersonalCenterIndianaNumberVo>> {

	@Override
	public PersonalCenterIndianaNumberVo parseDataVo(JSONObject data) throws Exception {
		// optJSONObject gives null when "list" is missing, and the Vo is built from that null.
		PersonalCenterIndianaNumberVo personalCenterIndianaNumberVo=new PersonalCenterIndianaNumberVo(data.optJSONObject("list"));
		return personalCenterIndianaNumberVo;
	}



	@Override
	protected String getRequestURL() {
		return CommonUtil.appendRequesturl(R.string.getDrawCodes);
	}
	public void getgoodsCount(){
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.goodsCount), null, RequestType.GET, 10000, this);

	}

	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result=new ResponseResult();
			// No URL check: every reply here becomes a GoodVo, and the url is set to the
			// goodsCount URL whatever the url argument was, so the view recognises it by that URL.
			GoodVo goodVo=new GoodVo(jsonResult,"goodsCount");
			result.setUrl(CommonUtil.appendRequesturl(R.string.goodsCount));
			result.setDataVo(goodVo);
			return result;
	}

}
