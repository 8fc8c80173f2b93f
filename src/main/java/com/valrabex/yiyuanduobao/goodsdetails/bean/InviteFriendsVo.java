/*
 * Holds invite and referral data from two response shapes, each read by its own constructor. The
 * JSONArray constructor turns each element into a Relation and appends it to relationList; the
 * JSONObject constructor fills the account, totals and sharing fields. An instance from one
 * constructor leaves the other shape's fields at their defaults: relationList empty, withdraw and
 * exchange "", and the remaining strings null.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteFriendsVo extends BaseVo {

	public InviteFriendsVo() {
	}

	/**
	 * Inner class holding one entry of the array response; each instance also refers to its
	 * enclosing InviteFriendsVo.
	 */
	public class Relation
	{
		/**
		 * The JSON key "mobile" is stored in mmobile, separate from "mobileShow"; isAgent is false
		 * when the key is missing.
		 */
		public Relation(JSONObject s) {
			isAgent = s.optBoolean("isAgent");
			level = s.optString("level");
			avatar = s.optString("avatar");
			nickname = s.optString("nickname");
			 mmobile = s.optString("mobile");
			 mobileShow = s.optString("mobileShow");
			 qty = s.optString("qty");
			time = s.optString("time");
		}

		private  String status;
		private  String info;
		private  boolean isAgent;
		private  String level;
		private  String avatar;
		private  String nickname;
		private  String mmobile;
		private  String mobileShow;
		private  String qty;
		private  String time;

		public String getStatus() {
			return status;
		}

		public String getInfo() {
			return info;
		}

		public boolean isAgent() {
			return isAgent;
		}

		public String getLevel() {
			return level;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getNickname() {
			return nickname;
		}

		public String getMmobile() {
			return mmobile;
		}

		public String getMobileShow() {
			return mobileShow;
		}

		public String getQty() {
			return qty;
		}

		public String getTime() {
			return time;
		}
	}

	public InviteFriendsVo(JSONArray s) {
		// A null array leaves relationList empty; every element must be a JSON object, since a
		// null from optJSONObject is passed straight into Relation.
		if (s != null) {
			for (int i = 0; i < s.length(); i++) {
				JSONObject j=s.optJSONObject(i);
				Relation r = new Relation(j);
				relationList.add(r);
			}
		}
	}
	/**
	 * jsonObject must be non-null; missing string keys come back as "" from optString.
	 */
	public InviteFriendsVo(JSONObject jsonObject) {
		mobile = jsonObject.optString("mobile");
		level = jsonObject.optString("level");
		max_free_time = jsonObject.optString("max_free_time");
		level_up_need = jsonObject.optString("level_up_need");
		// optBoolean gives false when "isAgent" is missing.
		isAgent = jsonObject.optBoolean("isAgent");
		canLevelUp = jsonObject.optString("canLevelUp");
		// exchange is read only when a "withdraw" object is present; without it both keep their ""
		// defaults.
		if(jsonObject.optJSONObject("withdraw")!=null) {
			withdraw = jsonObject.optJSONObject("withdraw").optString("point");
			exchange = jsonObject.optJSONObject("exchange").optString("point");
		}
		QR_code = jsonObject.optString("QR_code");
		directTotal = jsonObject.optString("directTotal");
		firstDirectTotal = jsonObject.optString("firstDirectTotal");
		secondDirectTotal = jsonObject.optString("secondDirectTotal");
		indirectTotal = jsonObject.optString("indirectTotal");
		shareTitle = jsonObject.optString("shareTitle");
		shareDesc = jsonObject.optString("shareDesc");
		shareUrl = jsonObject.optString("shareUrl");
		shareImg = jsonObject.optString("shareImg");
	}

	private String withdraw = "";
	private String exchange = "";
	/**
	 * Starts empty and is returned as-is by getRelationList.
	 */
	private List<Relation> relationList = new ArrayList<>();
	public List<Relation> getRelationList() {
		return relationList;
	}

	private String mobile;
	private String level;
	private String max_free_time;
	private String level_up_need;
	private boolean isAgent;
	private String canLevelUp;

	public String getMobile() {
		return mobile;
	}

	public String getLevel() {
		return level;
	}

	public String getMax_free_time() {
		return max_free_time;
	}

	public String getLevel_up_need() {
		return level_up_need;
	}

	public boolean isAgent() {
		return isAgent;
	}

	public String getWithdraw() {
		return withdraw;
	}

	public String getExchange() {
		return exchange;
	}

	private String QR_code;

	public String getQR_code() {
		return QR_code;
	}

	private String directTotal;
	private String firstDirectTotal;
	private String secondDirectTotal;
	private String indirectTotal;

	public String getDirectTotal() {
		return directTotal;
	}

	public String getFirstDirectTotal() {
		return firstDirectTotal;
	}

	public String getSecondDirectTotal() {
		return secondDirectTotal;
	}

	public String getIndirectTotal() {
		return indirectTotal;
	}

	private String shareTitle;
	private String shareDesc;
	private String shareUrl;
	private String shareImg;

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareImg() {
		return shareImg;
	}

	public String getCanLevelUp() {
		return canLevelUp;
	}

	public void setCanLevelUp(String canLevelUp) {
		this.canLevelUp = canLevelUp;
	}


}
