/*
 * Turns a region list response into a flat list. The constructor walks the "list" array and builds
 * one Province per element, with id, parent_id, name, level and code all kept as strings. The
 * outer Province only holds that list, so its own fields stay null, and each item's own
 * dataObjectList is empty.
 */
package com.valrabex.yiyuanduobao.goodsdetails.bean;

import com.valrabex.mvp.result.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省市区
 */
public class Province extends BaseVo {

    private List<Province> dataObjectList = new ArrayList<>();

    public List<Province> getDataObjectList() {
        return dataObjectList;
    }

    private String id, parent_id, name, level, code;

    public String getId() {
        return id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getCode() {
        return code;
    }

    public Province() {
    }

    /**
     * A missing "list" array leaves dataObjectList empty rather than null.
     */
    public Province(JSONObject dataObject) {
        JSONArray checklist = dataObject.optJSONArray("list");
        if (null != checklist) {
            for (int i = 0; i < checklist.length(); i++) {
                Province add = new Province();
                add.id = checklist.optJSONObject(i).optString("id");
                add.parent_id = checklist.optJSONObject(i).optString("parent_id");
                add.name = checklist.optJSONObject(i).optString("name");
                add.level = checklist.optJSONObject(i).optString("level");
                add.code = checklist.optJSONObject(i).optString("code");
                dataObjectList.add(add);
            }
        }
    }


}
