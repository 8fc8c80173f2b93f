/*
 * Loads two lists for a goods screen. getDate requests the recommond endpoint with no parameters,
 * and getDateTwo requests histories with the caller's map; both go through the shared dataLoader
 * with this presenter as the callback. Each first calls onLoading, but only if a view is attached.
 * Replies come back into processOtherResponse, which matches the URL against the same built
 * strings and wraps the body in a MainResultVo or a ToPhaseOutVo. It tags the result with that URL
 * so the view can tell the two replies apart.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.goodsdetails.bean.ToPhaseOutVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class ToPhaseOutPresenter extends MvpBasePresenter<ToPhaseOutVo, MvpView<ToPhaseOutVo>>{
    @Override
    protected String getRequestURL() {
        return null;
    }
    public void getDate(){
        if(isViewAttached()){
            getView().onLoading();
        }
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.recommond),null, RequestType.GET, this);
    }
    public void getDateTwo(HashMap date){
        if(isViewAttached()){
            getView().onLoading();
        }
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.histories),date, RequestType.GET, this);
    }
    @Override
    public ToPhaseOutVo parseDataVo(JSONObject dataObject) throws Exception {
        return null;
    }
    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
        ResponseResult result = new ResponseResult();
        // The match needs appendRequesturl to give an equal string for the same resource id each
        // time. A URL that matches neither branch returns a ResponseResult with no data and no URL
        // set.
        if(url.equals(CommonUtil.appendRequesturl(R.string.recommond))){
            MainResultVo resultVo = new MainResultVo();
            Recommond recommond = new Recommond(dataObject);
            resultVo.setRecommonds(recommond.getRecommondList());

          result.setDataVo(resultVo);
            result.setUrl(url);
        }else if(url.equals(CommonUtil.appendRequesturl(R.string.histories))){
            // Only the nested list object is passed on, and optJSONObject yields null when that
            // key is absent or is not an object.
            ToPhaseOutVo toPhaseOutVo = new ToPhaseOutVo(dataObject.optJSONObject("list"));
            result.setDataVo(toPhaseOutVo);
            result.setUrl(url);
        }
        return result;
    }
}
