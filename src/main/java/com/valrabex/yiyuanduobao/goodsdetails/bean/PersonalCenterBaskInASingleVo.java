/*
 * Parses one page of entries into a two-level structure of the same class. The public constructor
 * keeps the page number and count on the outer instance and builds one inner instance per "list"
 * element, through the private constructor, holding that entry's text, images, author and product
 * fields. So on the outer object the per-entry getters return null, and on each entry getPage and
 * getCount return 0. requestType is never read from JSON; it is set only through its setter.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterBaskInASingleVo extends BaseVo {

	private PersonalCenterBaskInASingleVo() {
	}

	public PersonalCenterBaskInASingleVo(JSONObject j) {

		// A missing "list" array leaves baskInSingleVos empty while page and count are still read.
		JSONArray array = j.optJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				PersonalCenterBaskInASingleVo v = new PersonalCenterBaskInASingleVo();
				JSONObject de=array.optJSONObject(i);
				v.small = de.optString("small");
				v.id = de.optString("id");
				v.content = de.optString("content");
				v.title = de.optString("title");
				v.statuees = de.optString("status");
				v.turn_no = de.optString("turn_no");
				v.create_time = de.optString("create_time");
				v.user_name = de.optString("user_name");
				v.logo = de.optString("logo");
				// optLong's value is taken as epoch milliseconds and formatted with date and time;
				// a missing key gives 0.
				v.update_time = getTime2(de.optLong("update_time"));
				JSONArray arry = de.optJSONArray("image");
				if (arry != null) {
					// image stays null for an entry without an "image" array.
					v.image = new String[arry.length()];
					for (int a = 0; a < arry.length(); a++) {
						v.image[a] = arry.optString(a);
					}
				}
				// Each entry needs a "product" object; its product_name, product_image, type and
				// is_virtual are copied onto the entry.
				v.product_name = de.optJSONObject("product").optString("product_name");
				v.product_image = de.optJSONObject("product").optString("product_image");
				v.type = de.optJSONObject("product").optString("type");
				v.is_virtual = de.optJSONObject("product").optString("is_virtual");
				baskInSingleVos.add(v);
			}

		}
		page = j.optInt("page");
		count = j.optInt("count");
	}
	/**
	 * Creates a new formatter per call and formats in the default time zone.
	 */
	public   String getTime2(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String d = sdf.format(time);
		return d;
	}
	private int page;
	private int count;
	/** The type ("1" or "2") that the page's request asked for. */
	private String requestType;

	/**
	 * Filled only on the outer instance; entries keep their own empty lists.
	 */
	private List<PersonalCenterBaskInASingleVo> baskInSingleVos = new ArrayList<>();

	private String small;
	private String id;
	private String content;
	private String title;
	private String statuees;
	private String turn_no;
	private String create_time;
	private String[] image;
	private String user_name;
	private String logo;
	private String product_name;
	private String product_image;
	private String update_time;
	private String type;
	private String is_virtual;

	public String getIs_virtual() {
		return is_virtual;
	}

	public String getType() {
		return type;
	}

	public int getPage() {
		return page;
	}

	public int getCount() {
		return count;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getLogo() {
		return logo;
	}

	public String getProduct_image() {
		return product_image;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getSmall() {
		return small;
	}

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getStatuees() {
		return statuees;
	}

	public String getTurn_no() {
		return turn_no;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String[] getImage() {
		return image;
	}

	public String getProduct_name() {
		return product_name;
	}

	public List<PersonalCenterBaskInASingleVo> getBaskInSingleVos() {
		return baskInSingleVos;
	}

}
