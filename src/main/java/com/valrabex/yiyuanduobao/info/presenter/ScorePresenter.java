/*
 * Requests one page of point records from the getScore endpoint and maps the response into a
 * ScoreResultVo. The paging fields and the history total come from the nested list object, and
 * each row of its inner list array becomes a ScoreResultVo.ListEntity.
 */
package com.valrabex.yiyuanduobao.info.presenter;

import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.ScoreResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScorePresenter extends MvpBasePresenter<ScoreResultVo,MvpView<ScoreResultVo>>{
    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.getScore);
    }

    @Override
    public ScoreResultVo parseDataVo(JSONObject dataObject) throws Exception {
        ScoreResultVo scoreResultVo = null;
        // Only status 1 produces a result; any other status returns null, and the server's info
        // text is not passed on.
        if (dataObject.optInt("status")==1){
            scoreResultVo = new ScoreResultVo();
            scoreResultVo.setStatus(dataObject.optInt("status"));
            scoreResultVo.setInfo(dataObject.optString("info"));
            // count, page, pagenum and stop are read from this nested object; optInt and
            // optBoolean give 0 or false when a key is absent.
            JSONObject json=dataObject.optJSONObject("list");
            scoreResultVo.setCount(json.optInt("count"));
            scoreResultVo.setPage(json.optInt("page"));
            scoreResultVo.setPagenum(json.optInt("pagenum"));
            scoreResultVo.setStop(json.optBoolean("stop"));
            scoreResultVo.setHistoryPoint(json.optString("historyPoint"));
            // Without an inner list array, scoreList stays unset; an empty array still yields an
            // empty list.
            if (json.optJSONArray("list")!=null){
                JSONArray jsonArray=json.optJSONArray("list");
                List<ScoreResultVo.ListEntity> list=new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ScoreResultVo.ListEntity listEntity=new ScoreResultVo.ListEntity();
                    JSONObject jsonObj=jsonArray.optJSONObject(i);
                    // Every row field, amounts and points included, is kept as a string, so an
                    // absent key becomes an empty string.
                    listEntity.setUid(jsonObj.optString("uid"));
                    listEntity.setEwStr(jsonObj.optString("ewStr"));
                    listEntity.setShowName(jsonObj.optString("showName"));
                    listEntity.setTypeStr(jsonObj.optString("typeStr"));
                    listEntity.setOrderAmount(jsonObj.optString("orderAmount"));
                    listEntity.setPoint(jsonObj.optString("point"));
                    listEntity.setTime(jsonObj.optString("time"));
                    list.add(listEntity);
                }
                scoreResultVo.setScoreList(list);
            }
        }
        return scoreResultVo;
    }
}
