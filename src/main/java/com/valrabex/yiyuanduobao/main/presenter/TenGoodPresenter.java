/*
 * Loads a category goods list from the default endpoint and turns it into a MainResultVo holding
 * that list, or null.
 */
package com.valrabex.yiyuanduobao.main.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TenGoodPresenter extends MvpBasePresenter<MainResultVo, MvpView<MainResultVo>> {
    @Override
    protected String getRequestURL() {
        String url= CommonUtil.appendRequesturl(R.string.getClassifyGood);
        return url;
    }

    /**
     * 解析数据
     * @param dataObject
     * @return
     * @throws Exception
     */
    @Override
    public MainResultVo parseDataVo(JSONObject dataObject) throws Exception {
        MainResultVo vo=null;
        // The success flag here is the text field 'states' compared with "1". getString throws
        // JSONException when it is absent, and that exception leaves the method through its throws
        // clause.
        if(dataObject!=null&&dataObject.getString("states").equals("1")){
            vo=new MainResultVo();
            JSONArray jsonArr=dataObject.optJSONArray("list");
            if(jsonArr!=null&&jsonArr.length()>0){
                List<GoodListVo> list=new ArrayList<>();
                for(int i=0;i<jsonArr.length();i++){
                    GoodListVo classVo=new GoodListVo(jsonArr.optJSONObject(i));
                    list.add(classVo);
                }
                vo.setMainClassifyGoodVo(list);
                // A VO is returned only when it holds at least one goods item.
                return vo;
            }


        }
        // an empty or missing list yields no result
        return null;
    }

}
