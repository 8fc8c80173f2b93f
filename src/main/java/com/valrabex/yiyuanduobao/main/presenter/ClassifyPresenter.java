/*
 * Requests the goods category list from the address built from the getClassify string resource.
 * parseDataVo turns each entry of the cateInfo array into a ClassifyVo, and the resulting list is
 * stored on a MainResultVo.
 */
package com.valrabex.yiyuanduobao.main.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.vo.ClassifyVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassifyPresenter extends MvpBasePresenter<MainResultVo,MvpView<MainResultVo>> {

    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.getClassify);
    }

    @Override
    public MainResultVo parseDataVo(JSONObject dataObject) throws Exception {
        MainResultVo vo = null;
        // A null dataObject yields null. A missing or empty cateInfo array yields a MainResultVo
        // with no category list set, so callers must handle both cases.
        if (dataObject != null) {
            JSONArray jsonArr = dataObject.optJSONArray("cateInfo");
            vo = new MainResultVo();
            if (jsonArr != null && jsonArr.length() > 0) {
                List<ClassifyVo> list = new ArrayList<ClassifyVo>();
                for (int i = 0; i < jsonArr.length(); i++) {
                    // optJSONObject gives null for entries that are not objects, and that null
                    // goes to ClassifyVo unchanged.
                    ClassifyVo classifyVo = new ClassifyVo(jsonArr.optJSONObject(i));
                    list.add(classifyVo);
                }
                   vo.setMainClassifyVo(list);
            }
        }
        return vo;
    }

}
