/*
 * Copies only the top-level status and info strings from a response; a missing key yields "" and
 * the object must be non-null.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

public class PersonalCenterBaskInASingleNeetToKnowVo extends BaseVo {

	public PersonalCenterBaskInASingleNeetToKnowVo(JSONObject j) {
		status = j.optString("status");
		info = j.optString("info");
	}

	private  String status;

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	private  String info;

}
