/*
 * Holds the settings page result: the status and info of a logout, and the url, has flag,
 * description and version of a version check. The JSON constructor fills only status, info and
 * url. The other three are set only through setters, and no getters read them here.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

/**
 * 设置页的返回结果: 退出登录的 status/info, 以及版本检查的 url/has/description/version。
 */
public class SetUpTheVo extends BaseVo {

	public SetUpTheVo() {
	}

	/**
	 * A null object leaves every field null; missing keys become empty strings.
	 */
	public SetUpTheVo(JSONObject j) {
		if (j != null) {
			status = j.optString("status");
			info = j.optString("info");
			url = j.optString("url");
		}
	}

	private String status;
	private String info;
	private String url;
	/**
	 * Stays false unless setHas is called, because the JSON constructor never reads it.
	 */
	private boolean has;
	private String description;
	private String version;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHas(boolean has) {
		this.has = has;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
