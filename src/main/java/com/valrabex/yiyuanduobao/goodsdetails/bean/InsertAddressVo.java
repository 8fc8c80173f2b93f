/*
 * Copies status, info and region_name from one flat JSON object; the no-argument constructor
 * leaves all three null, and the JSON constructor requires a non-null object.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

public class InsertAddressVo extends BaseVo {

	public InsertAddressVo() {
	}

	public InsertAddressVo(JSONObject j) {
		status = j.optString("status");
		info = j.optString("info");
		region_name = j.optString("region_name");
	}
	private String status;
	private String info;
	private String region_name;

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public String getRegion_name() {
		return region_name;
	}


}
