/*
 * Backs a personal-centre screen with four GET requests sent through the inherited dataLoader. Win
 * records, bask list and draw records each take the caller's parameter map and first call
 * onLoading when a view is attached. The now request takes no map and skips onLoading. Every reply
 * returns through processOtherResponse, which picks a value object by comparing the URL with the
 * same appendRequesturl strings. It then stamps the result with a URL for the view to dispatch on.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterBaskInASingleVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterIndianaRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.PersonalCenterWinningRecordVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.UserPersonalCenterVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class UserPersonalCenterPresenter extends MvpBasePresenter<UserPersonalCenterVo, MvpView<UserPersonalCenterVo>> {

    /**
     * 个人中心接口
     *
     */
    @Override
    protected String getRequestURL() {
        return null;
    }

    /**
     * 获取中奖记录
     */
    public void getDate(HashMap date) {
        if (isViewAttached()) {
            getView().onLoading();
        }
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.winRecord), date, RequestType.GET, this);
    }
    public void getnow(){
        // Unlike the other three requests, this one uses the doRequest overload with an extra long
        // argument, here 10*1000L = 10000, and it never calls onLoading.
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.now),null, RequestType.GET, 10*1000L, this);
    }
    /**
     * 晒单
     *
     */
    public void getBaskinglehashMap( HashMap date) {
        if (isViewAttached()) {
            getView().onLoading();
        }
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.baskList), date, RequestType.GET, this);
    }

    /**
     * 个人中心获取夺宝记录
     */
    public void getIndianaRecord(HashMap date) {
        if (isViewAttached()) {
            getView().onLoading();
        }
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.drawRecord), date, RequestType.GET,  this);
    }

    @Override
    public UserPersonalCenterVo parseDataVo(JSONObject dataObject) throws Exception {
        return null;
    }

    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
        ResponseResult result = new ResponseResult();
        // Each branch rebuilds its URL from the resource id, so the match depends on
        // appendRequesturl giving the same string it gave when the request was sent.
        if(url.equals(CommonUtil.appendRequesturl(R.string.winRecord))){
            PersonalCenterWinningRecordVo personalCenterWinningRecordVo=new PersonalCenterWinningRecordVo(dataObject.optJSONObject("list"));
            result.setDataVo(personalCenterWinningRecordVo);
            result.setUrl(url);
        }else if(url.equals(CommonUtil.appendRequesturl(R.string.baskList))){
            PersonalCenterBaskInASingleVo baskInSingleVo=new PersonalCenterBaskInASingleVo(dataObject);
            result.setDataVo(baskInSingleVo);
            result.setUrl(url);
        }
        else if(url.equals(CommonUtil.appendRequesturl(R.string.now))){
            // For the now reply, no data object is set, and the optString value of list travels in
            // the result's URL field instead of the request URL.
            String list=dataObject.optString("list");
            result.setUrl(list);
        }
        else {
            // Any URL not matched above, drawRecord included, ends up here and is parsed as draw
            // records from the nested list object.
            PersonalCenterIndianaRecordVo personalCenterWinningRecordVo=new PersonalCenterIndianaRecordVo(dataObject.optJSONObject("list"));
            result.setDataVo(personalCenterWinningRecordVo);
            result.setUrl(url);

        }
        return result;
    }
}
