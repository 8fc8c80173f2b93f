/*
 * Turns a JSON response whose "list" array holds address records into a list of
 * AddressManagementVo items, each made with the no-argument constructor and filled field by field.
 * The instance built from JSON is only a container: its own address fields stay null (and
 * is_default false), and only getAddressManagement carries data. Each list item carries one
 * record's fields and an empty inner list. The class is Serializable, so every field, including
 * the nested list, takes part in serialization.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressManagementVo extends BaseVo implements Serializable {
    /**
     * Filled only on the instance built from JSON; items added to it keep their own list empty, so
     * the nesting is one level deep.
     */
    private List<AddressManagementVo> addressManagement = new ArrayList<AddressManagementVo>();
    private String id;
    private String uid;
    private String name;
    private String region_id;
    private String address;
    private String mobile;
    private String postcode;
    private String areacode;
    private String phone;
    private String status;
    private String create_time;
    private String update_time;
    private String tag;
    private String region_name;
    private String province_id;
    /**
     * Read with optBoolean, so a missing or unparseable "is_default" gives false; org.json also
     * accepts the strings "true"/"false" here.
     */
    private boolean is_default;
    private String parent_region_id;
    public AddressManagementVo(){

    }
    public AddressManagementVo(JSONObject object) {
        // A missing or non-array "list" makes optJSONArray return null, which leaves the list
        // empty instead of throwing.
        JSONArray arry = object.optJSONArray("list");
        if (arry != null) {
            for (int i = 0; i < arry.length(); i++) {
                AddressManagementVo addressManagementVo = new AddressManagementVo();
                // Each element must be a JSON object: for any other element optJSONObject returns
                // null and the chained optString throws NullPointerException. Missing keys read as
                // empty strings, not null.
                addressManagementVo.id = arry.optJSONObject(i).optString("id");
                addressManagementVo.uid = arry.optJSONObject(i).optString("uid");
                addressManagementVo.name = arry.optJSONObject(i).optString("name");
                addressManagementVo.region_id = arry.optJSONObject(i).optString("region_id");
                addressManagementVo.address = arry.optJSONObject(i).optString("address");
                addressManagementVo.mobile = arry.optJSONObject(i).optString("mobile");
                addressManagementVo.postcode = arry.optJSONObject(i).optString("postcode");
                addressManagementVo.areacode = arry.optJSONObject(i).optString("areacode");
                addressManagementVo.phone = arry.optJSONObject(i).optString("phone");
                addressManagementVo.status = arry.optJSONObject(i).optString("status");
                addressManagementVo.create_time = arry.optJSONObject(i).optString("create_time");
                addressManagementVo.update_time = arry.optJSONObject(i).optString("update_time");
                addressManagementVo.tag = arry.optJSONObject(i).optString("tag");
                addressManagementVo.region_name = arry.optJSONObject(i).optString("region_name");
                addressManagementVo.province_id = arry.optJSONObject(i).optString("province_id");
                addressManagementVo.is_default = arry.optJSONObject(i).optBoolean("is_default");
                addressManagementVo.parent_region_id = arry.optJSONObject(i).optString("parent_region_id");

                // Items are appended in array order, so list index i matches element i of "list".
                addressManagement.add(addressManagementVo);
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getTag() {
        return tag;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getParent_region_id() {
        return parent_region_id;
    }

    public boolean is_default() {
        return is_default;
    }

    public List<AddressManagementVo> getAddressManagement() {
        return addressManagement;
    }
}
