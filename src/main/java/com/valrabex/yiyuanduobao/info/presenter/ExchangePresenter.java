/*
 * Handles point exchange and withdrawal. Replies to the getSoure resource become an
 * ExchangeReultVo carrying the exchange rules. getExchangeWithdrawal posts an amount to one of two
 * endpoints chosen by type, and getWithdarwalList pages through past withdrawals.
 * processOtherResponse answers those requests: exchange and withdrawal replies become an
 * ExchangeReultVo, and withdrawal-list replies become a WithdrawalRestultVo.
 */
package com.valrabex.yiyuanduobao.info.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.ExchangeReultVo;
import com.valrabex.yiyuanduobao.info.vo.ExchangeRuleVo;
import com.valrabex.yiyuanduobao.info.vo.WithdrawalRestultVo;
import com.valrabex.yiyuanduobao.info.vo.WithdrawalVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangePresenter extends MvpBasePresenter<ExchangeReultVo, MvpView<ExchangeReultVo>> {

	@Override
	protected String getRequestURL() {
		return CommonUtil.appendRequesturl(R.string.getSoure);
	}

	@Override
	public ExchangeReultVo parseDataVo(JSONObject dataObject) throws Exception {
		// A null dataObject returns null rather than an empty VO.
		ExchangeReultVo vo = null;
		if (dataObject != null) {
			vo = new ExchangeReultVo();
			vo.setStatus(dataObject.optInt("status"));
			vo.setInfo(dataObject.optString("info"));
			// The rule VO is built whatever the status is. When "list" is absent or not an object,
			// optJSONObject passes null to the constructor.
			ExchangeRuleVo exchangeRuleVo = new ExchangeRuleVo(dataObject.optJSONObject("list"));
			vo.setExchangeRuleVo(exchangeRuleVo);
		}
		return vo;
	}

	/**
	 * 兑换或提现
	 * 
	 * @param point
	 *            :值或金额
	 * @param type:1是兑换积分,其他是提现
	 */
	public void getExchangeWithdrawal(String point, int type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("point", point);
		// Type 1 goes to getExchange. Any other value, such as 0 or 2, goes to getWithdrawal. Both
		// send the single "point" key by POST.
		if (type == 1) {
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getExchange), map, RequestType.POST, this);
		} else {
			dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getWithdrawal), map, RequestType.POST, this);

		}
	}

	/**
	 * 获取提现列表
	 * 
	 * @param page
	 * @param pageNum
	 */
	public void getWithdarwalList(int page, int pageNum) {
		Map<String, String> map = new HashMap<String, String>();
		// Page values are sent as decimal strings. For example, page 2 and pageNum 10 become "2"
		// and "10" under "page" and "pageNum".
		map.put("page", String.valueOf(page));
		map.put("pageNum", String.valueOf(pageNum));
		dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getWithdrawalList), map, RequestType.GET, this);
	}

	@Override
	protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
		ResponseResult result = new ResponseResult();
		result.setUrl(url);
		// Exchange and withdrawal replies share one shape with only status and info.
		if (url.equals(CommonUtil.appendRequesturl(R.string.getWithdrawal))
				|| url.equals(CommonUtil.appendRequesturl(R.string.getExchange))) {
			ExchangeReultVo resultVo = new ExchangeReultVo();
			resultVo.setStatus(dataObject.optInt("status"));
			resultVo.setInfo(dataObject.optString("info"));
			result.setDataVo(resultVo);
		}

		// This is a separate if, not an else. A URL that matches neither check returns a result
		// with the URL set and setDataVo never called.
		if (url.equals(CommonUtil.appendRequesturl(R.string.getWithdrawalList))) {
			WithdrawalRestultVo restultVo = new WithdrawalRestultVo();
			restultVo.setStatus(dataObject.optInt("status"));
			restultVo.setInfo(dataObject.optString("info"));
			// Paging fields are read only on status 1. Other statuses carry just status and info.
			if (restultVo.getStatus() == 1) {
				JSONObject json = dataObject.optJSONObject("list");
				restultVo.setCount(json.optInt("count"));
				restultVo.setStop(json.optBoolean("stop"));
				JSONArray jsonArr = json.optJSONArray("list");
				// An empty or missing inner "list" array leaves listWithdrawal unset instead of
				// empty.
				if (jsonArr != null && jsonArr.length() > 0) {
					List<WithdrawalVo> list = new ArrayList<WithdrawalVo>();
					for (int i = 0; i <jsonArr.length(); i++) {
						WithdrawalVo withdrawalVo = new WithdrawalVo(jsonArr.optJSONObject(i));
						list.add(withdrawalVo);
					}
					restultVo.setListWithdrawal(list);
				}
			}
			result.setDataVo(restultVo);
		}

		return result;
	}
}
