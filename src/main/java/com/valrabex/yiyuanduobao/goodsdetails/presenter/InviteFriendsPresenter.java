/*
 * Handles two invite requests. The default request, at the getInviteInfo URL from getRequestURL,
 * is parsed by parseDataVo from the reply's "info" object. getRelationData sends map to the
 * relation URL, and processOtherResponse builds that reply's Vo from a nested array.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.InviteFriendsVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class InviteFriendsPresenter extends MvpBasePresenter<InviteFriendsVo, MvpView<InviteFriendsVo>> {

	@Override
	public InviteFriendsVo parseDataVo(JSONObject data) throws Exception {
			// optJSONObject gives null when "info" is missing or not an object, and that null is
			// what the Vo receives.
			InviteFriendsVo inviteFriendsVo=new InviteFriendsVo(data.optJSONObject("info"));
		return inviteFriendsVo;
	}

	@Override
	protected String getRequestURL() {
		return CommonUtil.appendRequesturl(R.string.getInviteInfo);
	}
	public void getRelationData(HashMap map){
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.relation),map,RequestType.GET,10000,this);
	}
	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result=new ResponseResult();
		// Only relation replies are wrapped; any other URL returns an empty ResponseResult.
		if (url.equals(CommonUtil.appendRequesturl(R.string.relation))){
			// Expects a reply shaped as {"list": {"relationList": [...]}}, and the array is
			// reached through the "list" object.
			InviteFriendsVo inviteFriendsVo=new InviteFriendsVo(jsonResult.optJSONObject("list").optJSONArray("relationList"));
			result.setUrl(url);
			result.setDataVo(inviteFriendsVo);
		}
		return result;
	}
}
