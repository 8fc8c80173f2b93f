/*
 * Handles settings. The default request, at updateApp, is parsed field by field in parseDataVo.
 * LoginOut sends a GET to agentLogout with a 0 timeout and loading. getListingCount sends a GET
 * without loading or a timeout argument. processOtherResponse checks the reply URL against both; a
 * listing-count reply with status 1 also updates the application-wide shop count.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.SetUpTheVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import org.json.JSONObject;

/**
 * 设置
 */
public class SetUpTheVoPresenter extends MvpBasePresenter<SetUpTheVo, MvpView<SetUpTheVo>> {
	@Override
	public SetUpTheVo parseDataVo(JSONObject data) throws Exception {
		SetUpTheVo setUpTheVo=null;
		// A null reply yields a null Vo rather than an empty one.
		if(data!=null) {
			setUpTheVo=new SetUpTheVo();
			setUpTheVo.setStatus(data.optString("status"));
			setUpTheVo.setInfo(data.optString("info"));
			setUpTheVo.setUrl(data.optString("url"));
			// optBoolean gives false and optString gives an empty string when a key is missing.
			setUpTheVo.setHas(data.optBoolean("has"));
			setUpTheVo.setDescription(data.optString("description"));
			setUpTheVo.setVersion(data.optString("version"));
		}
		return setUpTheVo;
	}

	@Override
	protected String getRequestURL() {
		return CommonUtil.appendRequesturl(R.string.updateApp);
	}

	public void LoginOut(){
		if(isViewAttached()) {
			getView().onLoading();
		}
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.agentLogout), null, RequestType.GET, 0, this);


	}
	public void getListingCount(){
		// Uses the doRequest overload with no timeout argument, and shows no loading state.
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getListingCount), null, RequestType.GET, this );
	}
	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject jsonResult) {
		ResponseResult result=new ResponseResult();
		if(url.equals(CommonUtil.appendRequesturl(R.string.agentLogout))){
			SetUpTheVo setUpTheVo=new SetUpTheVo(jsonResult);
			result.setDataVo(setUpTheVo);
			result.setUrl(url);
		}
		if(url.equals(CommonUtil.appendRequesturl(R.string.getListingCount))){
			SetUpTheVo setUpTheVo=new SetUpTheVo(jsonResult);
			// optInt gives 0 when status is missing or not numeric, so the stored status becomes
			// "0".
			setUpTheVo.setStatus(String.valueOf(jsonResult.optInt("status")));
			if (jsonResult.optInt("status")==1){
				// Only when status equals 1 does MainApplication's shop count get updated; count
				// defaults to 0 when absent from "list".
				MainApplication.getInstance().setShopCount(jsonResult.optJSONObject("list").optInt("count"));
			}
			// No url is set for this reply, unlike the logout branch, so the view gets the Vo with
			// an unset url.
			result.setDataVo(setUpTheVo);
		}
		return result;
	}
}
