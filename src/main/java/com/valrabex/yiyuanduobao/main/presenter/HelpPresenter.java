/*
 * Requests help entries from the getHelp address. parseDataVo reads the entries only when status
 * is "1": it takes the list object, turns each element of its inner list array into a HelpVo, and
 * stores sumNumber as the total count.
 */
package com.valrabex.yiyuanduobao.main.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.vo.HelpVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpPresenter extends MvpBasePresenter<MainResultVo,MvpView<MainResultVo>> {

    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.getHelp);
    }

    @Override
    public MainResultVo parseDataVo(JSONObject dataObject) throws Exception {
        MainResultVo vo=null;
        // A null dataObject yields null. Any status other than "1" yields an empty MainResultVo.
        if(dataObject!=null){
            vo=new MainResultVo();
            // optString turns a numeric 1 into "1" as well, so the status may arrive as a number
            // or as a string.
            if(dataObject.optString("status").equals("1")){
                JSONObject json=dataObject.optJSONObject("list");
                // The entries sit two levels deep, in the list array inside the list object.
                JSONArray jsonArr = json.optJSONArray("list");
                if(jsonArr!=null&&jsonArr.length()>0){
                    List<HelpVo> list=new ArrayList<HelpVo>();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        HelpVo helpvo=new HelpVo(jsonArr.optJSONObject(i));
                        list.add(helpvo);
                    }
                    vo.setMainHelpVo(list);
                }
                // The total count is set even when the array is empty or missing, and optInt gives
                // 0 when sumNumber is absent.
                vo.setMainHelpTotalCount(json.optInt("sumNumber"));
            }
        }
        return vo;
    }

}
