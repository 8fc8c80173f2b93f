/*
 * Drives account flows: phone checks, verification codes, password reset and change, login and
 * WeChat login or binding, profile edits, avatar upload, system messages and the listing count.
 * Replies to the registered resource are read by parseDataVo into an InfoResultVo with uid and
 * referrer code. Each request method builds a fresh parameter map and calls dataLoader with this
 * presenter as the callback. processOtherResponse matches the reply URL against the same
 * appendRequesturl strings to fill an InfoResultVo. Two branches also write to MainApplication:
 * the listing count and the WeChat-login user.
 */
package com.valrabex.yiyuanduobao.info.presenter;

import android.text.TextUtils;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.UserInfoVo;
import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.info.vo.MessageDetailVo;
import com.valrabex.yiyuanduobao.info.vo.MessageVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoPresenter extends MvpBasePresenter<InfoResultVo, MvpView<InfoResultVo>> {

	@Override
	protected String getRequestURL() {
		return CommonUtil.appendRequesturl(R.string.registered);
	}

	@Override
	public InfoResultVo parseDataVo(JSONObject dataObject) throws Exception {
		InfoResultVo vo = null;
		if (dataObject != null) {
			vo = new InfoResultVo();
			vo.setStatus(dataObject.optInt("status"));
			vo.setInfo(dataObject.optString("info"));
			// uid and referrerCode are read only on status 1, each by fetching "list" again.
			if (vo.getStatus() == 1) {
				vo.setUid(dataObject.optJSONObject("list").optString("uid"));
				vo.setReferrerCode(dataObject.optJSONObject("list").optString("referrerCode"));
			}
		}

		return vo;
	}

	/**
	 * 验证手机号
	 * 
	 * @param mobile
	 */
	public void checkMobile(String mobile) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.checkMobile), params, RequestType.POST, this);
	}

	/**
	 * 获取注册码
	 * 
	 * @param mobile
	 * @param type
	 *            1微信登录获取 其他 注册获取
	 */
	public void getRegiseredCode(String mobile, String union_id, int type, String sign) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		// Type 1 is the WeChat path: it sends union_id and no sign. Any other type sends sign and
		// no union_id to getRegisteredCode.
		if (type == 1) {
			params.put("union_id", union_id);
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getWxRegisteredCode), params, RequestType.POST,
					this);
		} else {
			params.put("sign", sign);
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getRegisteredCode), params, RequestType.POST,
					this);
		}
	}

	/**
	 * 获取重置密码的验证码
	 * 
	 * @param mobile
	 * @param type
	 *            1重置 2：修改
	 */
	public void getResetCode(String mobile, int type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		// Type 1 goes to getResetPwdCode. Any other value, such as 2 for modify per the doc, goes
		// to getUpdatePwdCode.
		if (type == 1) {
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getResetPwdCode), params, RequestType.POST, this);
		} else {
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getUpdatePwdCode), params, RequestType.POST, this);
		}
	}

	/**
	 * 获取更换手机号的验证码
	 */
	public void getUpdatePhone(String mobile, String sign) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("sign", sign);
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getUpdatePhone), params, RequestType.POST, this);
	}

	/**
	 * 重置登陆密码
	 * 
	 * @param mobile
	 * @param code
	 * @param newPassword
	 * @param rePassword
	 * @param type
	 *            1重置 2：修改
	 */
	public void resetPwd(String mobile, String code, String newPassword, String rePassword, int type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", code);
		// The two endpoints use different keys. Reset sends mobile, newPassword and rePassword.
		// Update sends only code plus lowercase newpassword and repeatpassword, with no mobile.
		if (type == 1) {
			params.put("mobile", mobile);
			params.put("newPassword", newPassword);
			params.put("rePassword", rePassword);
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.resetPwd), params, RequestType.POST, this);
		} else {
			params.put("newpassword", newPassword);
			params.put("repeatpassword", rePassword);
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.updatePwd), params, RequestType.POST, this);
		}
	}

	/**
	 * 登录
	 * 
	 * @param identity
	 * @param password
	 */
	public void login(String identity, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("identity", identity);
		params.put("password", password);
		// "rem" is fixed to "1" on every password login.
		params.put("rem", "1");
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.login), params, RequestType.POST, this);
	}

	/**
	 * 获取用户信息
	 */
	public void getUser() {
		// Sends no parameter map. On status 1 the reply is parsed into a UserInfoVo.
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getUser), null, RequestType.GET, this);
	}

	/**
	 * 修改头像
	 * 
	 * @param fileName
	 */
	public void setFileName(String fileName) {
		// Uses a raw HashMap because the value is a File, not a String. The map goes through
		// dataLoader.upload instead of doRequest, and the reply comes back under the edit URL.
		HashMap hashMap = new HashMap();
		hashMap.put("avatar", new File(fileName));
		dataLoader.upload(CommonUtil.appendRequesturl(R.string.edit), hashMap, this);
	}

	/**
	 * 给系统发送中奖消息
	 * 
	 * @param msgId
	 */
	public void sendWinningMsg(String msgId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", msgId);
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.sendMsg), params, RequestType.GET, this);
	}

	/**
	 * 给服务站发送信息
	 */
	public void sendRedMsg() {
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.sendRed), null, RequestType.GET, this);
	}

	/**
	 * 更新用户名称
	 * 
	 * @param name
	 */
	public void updateName(String name) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("nickname", name);
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.updateName), params, RequestType.GET, this);
	}

	/**
	 * 更换手机号
	 * 
	 * @param mobile
	 * @param code
	 */
	public void updatePhone(String mobile, String code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("smsauth", code);
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.updatePhone), params, RequestType.GET, this);
	}

	/**
	 * 获取挂卖的数量
	 */
	public void getListingCount() {
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getListingCount), null, RequestType.GET, this);
	}

	/**
	 * 微信登陆
	 * 
	 * @param openid
	 */
	public void wxLogin(String openid) {
		Map<String, String> params = new HashMap<String, String>();
		// The argument named openid is sent under the "union_id" key, as in wxBind.
		params.put("union_id", openid);
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.wxLogin), params, RequestType.POST, this);
	}

	/**
	 * 微信快速登陆绑定再次登陆
	 * 
	 * @param mobile
	 * @param openid
	 * @param smsauth
	 * @param referrerCode
	 */
	public void wxBind(String mobile, String openid, String smsauth, String referrerCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("union_id", openid);
		params.put("smsauth",smsauth);
		// referrerCode is optional. A null or empty value leaves the key out, so three keys are
		// sent instead of four.
		if(!TextUtils.isEmpty(referrerCode)){
			params.put("referrerCode", referrerCode);
		}
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.wxBind), params, RequestType.POST, this);
	}
	
	/**
	 * 获取消息列表
	 * @param page
	 * @param pageNum
	 */
	public void getMsgList(int page,int pageNum){
		Map<String, String> pararm = new HashMap<String, String>();
		pararm.put("page",String.valueOf(page));
		// The page-size key here is lowercase "pagenum", unlike the "pageNum" used by
		// ExchangePresenter.
		pararm.put("pagenum", String.valueOf(pageNum));
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getMsgList), pararm, RequestType.GET, this);
	}
	
	/**
	 * 获取消息详情
	 * @param id
	 */
	public void getMsgDetail(String id){
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getMsgDetail), params, RequestType.GET, this);
	}
	

	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
		ResponseResult result = new ResponseResult();
		result.setUrl(url);
		// A null or empty URL returns null instead of a result, so callers must handle a null
		// result from this method.
		if (!TextUtils.isEmpty(url)) {
			InfoResultVo resultVo = new InfoResultVo();
			if (url.equals(CommonUtil.appendRequesturl(R.string.checkMobile))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
				if (resultVo.getStatus() == 1) {
					resultVo.setExists(dataObject.optJSONObject("list").optBoolean("exists"));
				}

			}
			// These endpoints reply with status and info only. Like the checkMobile and login
			// checks, this is an independent if rather than part of the else chain below.
			if (url.equals(CommonUtil.appendRequesturl(R.string.getRegisteredCode))
					|| url.equals(CommonUtil.appendRequesturl(R.string.getResetPwdCode))
					|| url.equals(CommonUtil.appendRequesturl(R.string.resetPwd))
					|| url.equals(CommonUtil.appendRequesturl(R.string.getUpdatePhone))
					|| url.equals(CommonUtil.appendRequesturl(R.string.updatePhone))
					|| url.equals(CommonUtil.appendRequesturl(R.string.getUpdatePwdCode))
					|| url.equals(CommonUtil.appendRequesturl(R.string.updatePwd))
					|| url.equals(CommonUtil.appendRequesturl(R.string.getWxRegisteredCode))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
			}

			if (url.equals(CommonUtil.appendRequesturl(R.string.login))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
				// A UserInfoVo is built only on status 1, and only onto the result VO. Nothing is
				// stored in MainApplication here.
				if (dataObject.optInt("status") == 1) {
					JSONObject json = dataObject.optJSONObject("list");
					UserInfoVo userInfoVo = new UserInfoVo(json);
					resultVo.setUserInfoVo(userInfoVo);
				}
			}
			// The if/else chain starts here. Branches from this one down are mutually exclusive,
			// while the three checks above are evaluated separately.
			if (url.equals(CommonUtil.appendRequesturl(R.string.getUser))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
				if (dataObject.optInt("status") == 1) {
					JSONObject json = dataObject.optJSONObject("list");
					UserInfoVo userInfoVo = new UserInfoVo(json);
					resultVo.setUserInfoVo(userInfoVo);
				}
			} else if (url.equals(CommonUtil.appendRequesturl(R.string.edit))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
			} else if (url.equals(CommonUtil.appendRequesturl(R.string.sendMsg))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
			} else if (url.equals(CommonUtil.appendRequesturl(R.string.updateName))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
			} else if (url.equals(CommonUtil.appendRequesturl(R.string.getListingCount))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
				if (resultVo.getStatus() == 1) {
					// On status 1 the count is stored on the VO and also pushed into
					// MainApplication through setShopCount.
					resultVo.setListingCount(dataObject.optJSONObject("list").optInt("count"));
					MainApplication.getInstance().setShopCount(resultVo.getListingCount());

				}
			} else if (url.equals(CommonUtil.appendRequesturl(R.string.wxLogin))) {
				resultVo.setStatus(dataObject.optInt("status"));
				// WeChat login stores the user directly in MainApplication on status 1. On any
				// other status the server's info is replaced by a fixed failure message.
				if (resultVo.getStatus() == 1) {
					MainApplication.getInstance().setUserInfoVo(new UserInfoVo(dataObject.optJSONObject("list")));
					resultVo.setInfo(dataObject.optString("info"));
				}else {
					resultVo.setInfo("登录失败");
				}
			}else if (url.equals(CommonUtil.appendRequesturl(R.string.wxBind))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
			}else if (url.equals(CommonUtil.appendRequesturl(R.string.getMsgList))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
				if (resultVo.getStatus() == 1) {
					// The message total comes from top-level "sumNumber", and "list" here is a
					// top-level array rather than an object.
					resultVo.setMsgCount(dataObject.optInt("sumNumber"));
					JSONArray jsonArray = dataObject.optJSONArray("list");
					// An empty or missing array leaves listmsg unset.
					if (jsonArray !=null && jsonArray.length() > 0) {
						List<MessageVo> listMsg = new ArrayList<MessageVo>();
						for (int i = 0; i < jsonArray.length(); i++) {
							MessageVo messageVo = new MessageVo(jsonArray.optJSONObject(i));
							listMsg.add(messageVo);
						}
						resultVo.setListmsg(listMsg);
					}
				}
			}else if (url.equals(CommonUtil.appendRequesturl(R.string.getMsgDetail))) {
				resultVo.setStatus(dataObject.optInt("status"));
				resultVo.setInfo(dataObject.optString("info"));
				if (resultVo.getStatus() == 1) {
					// The detail VO is built from the "list" object only on status 1.
					MessageDetailVo messageDetailVo = new MessageDetailVo(dataObject.optJSONObject("list"));
					resultVo.setMessageDetailVo(messageDetailVo);
				}
			}
			// A non-empty URL matching no branch still attaches an InfoResultVo, with every field
			// unset.
			result.setDataVo(resultVo);

		} else {
			result = null;
		}

		return result;
	}

}
