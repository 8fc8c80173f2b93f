/*
 * Fetches a list from the getRedList endpoint and turns the response into a RedRestluVo. The
 * RedRestluVo holds the status, the info text and one RedVo for each element of the top-level list
 * array.
 */
package com.valrabex.yiyuanduobao.info.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.RedRestluVo;
import com.valrabex.yiyuanduobao.info.vo.RedVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedPresenter extends MvpBasePresenter<RedRestluVo,MvpView<RedRestluVo>>{
    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.getRedList);
    }

    @Override
    public RedRestluVo parseDataVo(JSONObject dataObject) throws Exception {
        RedRestluVo redRestluVo=null;
        // A null response yields null; otherwise status and info are copied whatever their values.
        if (dataObject!=null){
            redRestluVo=new RedRestluVo();
            redRestluVo.setStatus(dataObject.optInt("status"));
            redRestluVo.setInfo(dataObject.optString("info"));
            JSONArray json=dataObject.optJSONArray("list");
            // An empty array leaves listRed unset, so the view gets null rather than an empty
            // list.
            if (json.length()>0){
                List<RedVo> listRed=new ArrayList<>();
                for (int i = 0; i < json.length(); i++) {
                    RedVo redVo = new RedVo(json.optJSONObject(i));
                    listRed.add(redVo);
                }
                redRestluVo.setListRed(listRed);
            }
        }
        return redRestluVo;
    }
}
