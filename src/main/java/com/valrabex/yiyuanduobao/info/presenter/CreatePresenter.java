/*
 * Runs the service-station creation and bank-card screens: checking a phone, requesting a code,
 * creating the station, adding or updating a card, and fetching the card list and the bank names.
 * Every request method fills the shared params map and passes it to dataLoader with this presenter
 * as the callback. Replies to the createInfo resource are read by parseDataVo into a RoloResultVo.
 * processOtherResponse picks a parser by comparing the reply URL with the same appendRequesturl
 * strings that were used to send, so each new request needs a matching branch there.
 */
package com.valrabex.yiyuanduobao.info.presenter;

import android.text.TextUtils;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.AgentBankVo;
import com.valrabex.yiyuanduobao.info.vo.BankVo;
import com.valrabex.yiyuanduobao.info.vo.RoloResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建服务站Presenter
 */
public class CreatePresenter extends MvpBasePresenter<RoloResultVo,MvpView<RoloResultVo>>{
	/**
	 * Shared by every request method here; getBankInfo and getBankList send a fresh empty map.
	 */
	Map<String, String> params ;
	
	@Override
	protected String getRequestURL() {
		
		// Built from the createInfo string resource; parseDataVo reads the status/info/list reply
		// shape for it.
		return CommonUtil.appendRequesturl(R.string.createInfo);
	}

	@Override
	public RoloResultVo parseDataVo(JSONObject dataObject) throws Exception {
		RoloResultVo resultVo = new RoloResultVo();
		resultVo.setStatus(dataObject.optInt("status"));
		resultVo.setInfo(dataObject.optString("info"));
		
		// Only status 1 reads "list". Any other status leaves createName, isCreateAgent and the
		// bank list unset, and only status and info are filled.
		if (resultVo.getStatus() == 1) {
			JSONObject json = dataObject.optJSONObject("list");
			resultVo.setCreateName(json.optString("createName"));
			resultVo.setIsCreateAgent(json.optBoolean("isCreateAgent"));
			JSONArray jsonArray = json.optJSONArray("bankList");
			// An absent or empty bankList never calls setAgentBankVos, so the VO never holds an
			// empty list from this path.
			if (jsonArray != null && jsonArray.length() > 0) {
				List<AgentBankVo> list = new ArrayList<AgentBankVo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					// optJSONObject returns null for an element that is not an object, and that
					// null goes straight into the AgentBankVo constructor.
					AgentBankVo agentBankVo = new AgentBankVo(jsonArray.optJSONObject(i));
					list.add(agentBankVo);
				}
				resultVo.setAgentBankVos(list);
			}
		}
		return resultVo;
	}
	
	/**
	 * 验证手机号
	 * @param mobile
	 */
	public void checkPhone(String mobile){
		params = new HashMap<String, String>();
		params.put("mobile", mobile);	
		// Sent as GET. The reply is handled by the checkPhone branch, which also fills exists.
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.checkPhone), params, RequestType.GET, this);
	}
	
	/**
	 * 获取注册验证码,激活服务站
	 * @param mobile
	 * @param sign
	 */
	public void getAgentCode(String mobile,String sign){
		params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("sign", sign);
		// Uses the same getRegisteredCode resource as InfoPresenter's non-WeChat code request.
		// Here the reply keeps only status and info.
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getRegisteredCode), params, RequestType.POST, this);
	}
	
	/**
	 * 创建服务站
	 * @param mobile
	 * @param smsauth
	 * @param password
	 * @param nickname
	 */
	public void createAgent(String mobile,String smsauth,String password,String nickname){
		params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("smsauth", smsauth);
		params.put("password", password);
		params.put("nickname", nickname);
		// All four values go as GET parameters. The reply shares the status/info-only branch with
		// the code and card requests.
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.createAgent), params, RequestType.GET, this);
	}
	/**
	 * 添加更新银行卡
	 * @param cardBank
	 * @param cardNo
	 * @param cardMaster
	 * @param isDefault
	 * @param cardId
	 */
	public void addUpdateBank(String cardBank,String cardNo,String cardMaster,String isDefault,String cardId){
		params = new HashMap<String, String>();
		params.put("cardBank", cardBank);
		params.put("cardNo", cardNo);
		params.put("cardMaster", cardMaster);
		params.put("isDefault", isDefault);
		// cardId is sent only when it is non-empty. A null or "" cardId sends four keys to
		// addUpdateAgent; any other value sends five.
		if (!TextUtils.isEmpty(cardId)) {
			params.put("cardId", cardId);
		}
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.addUpdateAgent), params, RequestType.GET, this);
	}
	
	/**
	 * 获取银行卡列表
	 */
	public void getBankInfo(){
		params = new HashMap<String, String>();
		// Sends an empty map. The reply is read for canAdd and a bankList of BankVo.
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getBankInfo), params, RequestType.GET, this);
	}
	
	/**
	 * 获取银行名称列表
	 */
	public void getBankList(){
		params = new HashMap<String, String>();
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getBankList), params, RequestType.GET, this);
	}
	
	
	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
		ResponseResult result = new ResponseResult();
		RoloResultVo resultVo = new RoloResultVo();
		result.setUrl(url);
		// Comparison uses equals against a freshly built string. Because this is an if/else chain,
		// a URL matching no branch leaves resultVo with every field unset.
		if (url.equals(CommonUtil.appendRequesturl(R.string.checkPhone))) {
			resultVo.setStatus(dataObject.optInt("status"));
			resultVo.setInfo(dataObject.optString("info"));
			// Unlike the other branches this reads "list" even when status is not 1, when present.
			JSONObject list = dataObject.optJSONObject("list");
			if (list != null) {
				resultVo.setExists(list.optBoolean("exists"));
			}
			
		}else if (url.equals(CommonUtil.appendRequesturl(R.string.getRegisteredCode))
				||url.equals(CommonUtil.appendRequesturl(R.string.createAgent))
				||url.equals(CommonUtil.appendRequesturl(R.string.addUpdateAgent))) {
			// These three endpoints reply with status and info only, with no payload.
			resultVo.setStatus(dataObject.optInt("status"));
			resultVo.setInfo(dataObject.optString("info"));
			
		}else if (url.equals(CommonUtil.appendRequesturl(R.string.getBankInfo))) {
			resultVo.setStatus(dataObject.optInt("status"));
			resultVo.setInfo(dataObject.optString("info"));
			JSONObject json = dataObject.optJSONObject("list");
			// Read without a status check; a reply without "list" is read as an empty object.
			if (json == null) {
				json = new JSONObject();
			}
			// optBoolean gives false when the key is missing, so a reply without "list" yields
			// canAdd false and no bank list.
			resultVo.setCanAdd(json.optBoolean("canAdd"));
			JSONArray jsonArr = json.optJSONArray("bankList");
			if (jsonArr != null && jsonArr.length() > 0) {
				List<BankVo> list = new ArrayList<BankVo>();
				for (int i = 0; i < jsonArr.length(); i++) {
					BankVo bankVo = new BankVo(jsonArr.optJSONObject(i));
					list.add(bankVo);
				}
				resultVo.setBankList(list);
			}
			
		}else if (url.equals(CommonUtil.appendRequesturl(R.string.getBankList))) {
			resultVo.setStatus(dataObject.optInt("status"));
			resultVo.setInfo(dataObject.optString("info"));
			
			// Bank names arrive under list.bankName and are parsed into AgentBankVo, the same type
			// parseDataVo uses for the station's cards.
			if (resultVo.getStatus() == 1) {
				JSONArray jsonArr = dataObject.optJSONObject("list").optJSONArray("bankName");
				if (jsonArr != null && jsonArr.length() > 0) {
					List<AgentBankVo> list = new ArrayList<AgentBankVo>();
					for (int i = 0; i < jsonArr.length(); i++) {
						AgentBankVo bankVo = new AgentBankVo(jsonArr.optJSONObject(i));
						list.add(bankVo);
					}
					resultVo.setAgentBankVos(list);
				}
			}
		}
		// Every path, matched or not, attaches a RoloResultVo, so callers get a non-null data VO
		// here.
		result.setDataVo(resultVo);
		return result;
	}
}
