package com.valrabex.yiyuanduobao.main.vo;

import com.valrabex.mvp.result.BaseVo;

import org.json.JSONObject;

/**
 * 分类: one entry of cateInfo. A null object leaves both fields null.
 */
public class ClassifyVo extends BaseVo {
    //分类id
    private String id;
    //分类名称
    private String name;

    public ClassifyVo() {
    }

    public ClassifyVo(JSONObject json) {
        if (json == null) {
            return;
        }
        // The id stays a String. A missing key gives "".
        id = json.optString("id");
        name = json.optString("name");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
