/*
 * Loads and submits promotion data. The default request URL returns a promotion record, which
 * parseDataVo turns into a PromoteVo. savePromote, getPromoteInfo and getPromoteList send their
 * own requests through the inherited dataLoader, with this presenter as the callback.
 * processOtherResponse builds each result by comparing the response URL with the same endpoint
 * URLs those methods build, so a request method and its parsing branch must use the same string
 * resource.
 */
package com.valrabex.yiyuanduobao.info.presenter;

import android.text.TextUtils;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.vo.MyPromoteInfo;
import com.valrabex.yiyuanduobao.info.vo.PromoteInfo;
import com.valrabex.yiyuanduobao.info.vo.PromoteListVo;
import com.valrabex.yiyuanduobao.info.vo.PromoteVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotePresenter extends MvpBasePresenter<PromoteVo,MvpView<PromoteVo>>{
    @Override
    protected String getRequestURL() {
        // Default endpoint, whose response parseDataVo reads.
        return CommonUtil.appendRequesturl(R.string.getPromote);
    }

    @Override
    public PromoteVo parseDataVo(JSONObject dataObject) throws Exception {
        PromoteVo promoteVo=null;
        // Any status other than 1 yields null, so the caller gets no value object rather than an
        // empty one; when a PromoteVo is built, its status is always 1.
        if (dataObject.optInt("status")==1){
            promoteVo=new PromoteVo();
            promoteVo.setStatus(dataObject.optInt("status"));
            // hasInfo is stored even when false, so the view can tell a successful reply with no
            // promotion apart from a null result.
            promoteVo.setHasInfo(dataObject.optBoolean("hasInfo"));
            if (dataObject.optBoolean("hasInfo")){
                JSONObject json=dataObject.optJSONObject("info");
                PromoteInfo promoteInfo=new PromoteInfo(json);
                promoteVo.setPromoteInfo(promoteInfo);
                // The share title, description, URL and image are read from inside the info
                // object, not from the top level of the reply.
                promoteVo.setShareTitle(json.optString("shareTitle"));
                promoteVo.setShareDesc(json.optString("shareDesc"));
                promoteVo.setShareUrl(json.optString("shareUrl"));
                promoteVo.setShareImg(json.optString("shareImg"));
            }
        }
        return promoteVo;
    }

    Map<String, String> params;
    /**
     * Sends name, mobile and WeChat id through dataLoader.upload; the reply comes back by URL to
     * the savePromote branch of processOtherResponse, which keeps only status and info.
     */
    public void savePromote(String name,String mobile,String weChat_id,String referrerCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("name",name);
        params.put("mobile",mobile);
        params.put("weChat_id",weChat_id);
        // A null or empty referrerCode leaves that key out of the request entirely.
        if (!TextUtils.isEmpty(referrerCode)) {
            params.put("referrerCode", new File(referrerCode));
        }
        dataLoader.upload(CommonUtil.appendRequesturl(R.string.savePromote),params,this);
    }

    /**
     * onlyNormal is sent as decimal text, e.g. 0 becomes "0"; an int never renders as an empty
     * string, so the check below always adds it.
     */
    public void getPromoteInfo(String mobile,int onlyNormal){
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)){
            params.put("mobile",mobile);
        }
        if (!TextUtils.isEmpty(String.valueOf(onlyNormal))){
            params.put("onlyNormal",String.valueOf(onlyNormal));
        }

        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getPromoteInfo),params,RequestType.GET,this);
    }

    /**
     * With mobile empty, only the numeric keys are sent; e.g. (null, 1, 2, 10) gives onlyNormal=1,
     * page=2, pageNum=10.
     */
    public void getPromoteList(String mobile,int onlyNormal,int page,int pageNum){
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)){
            params.put("mobile",mobile);
        }
        if (!TextUtils.isEmpty(String.valueOf(onlyNormal))){
            params.put("onlyNormal",String.valueOf(onlyNormal));
        }
        if (!TextUtils.isEmpty(String.valueOf(pageNum))){
            params.put("page",String.valueOf(page));
        }
        if (!TextUtils.isEmpty(String.valueOf(pageNum))){
            params.put("pageNum",String.valueOf(pageNum));
        }
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.getPromoteList),params,RequestType.GET,this);
    }

    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
        // A fresh PromoteVo is filled on every call; if the URL matches none of the three
        // endpoints, it is returned with no fields set.
        ResponseResult result = new ResponseResult();
        result.setUrl(url);
        PromoteVo promoteVo=new PromoteVo();
        if (url.equals(CommonUtil.appendRequesturl(R.string.savePromote))){
            promoteVo.setStatus(dataObject.optInt("status"));
            promoteVo.setInfo(dataObject.optString("info"));
        }

        if (url.equals(CommonUtil.appendRequesturl(R.string.getPromoteInfo))){
            promoteVo.setStatus(dataObject.optInt("status"));
            promoteVo.setInfo(dataObject.optString("info"));
            // The nested list object is parsed only on status 1; otherwise the view sees just the
            // status and the server's info text.
            if (promoteVo.getStatus()==1){
                MyPromoteInfo myPromoteInfo=new MyPromoteInfo(dataObject.optJSONObject("list"));
                promoteVo.setMyPromoteInfo(myPromoteInfo);
            }
        }
        if (url.equals(CommonUtil.appendRequesturl(R.string.getPromoteList))){
            promoteVo.setStatus(dataObject.optInt("status"));
            promoteVo.setInfo(dataObject.optString("info"));
            if (promoteVo.getStatus()==1){
                // For the list endpoint the rows sit two levels down, under list.relationList.
                JSONArray jsonArr=dataObject.optJSONObject("list").optJSONArray("relationList");
                // A missing or empty relationList leaves promoteList unset rather than empty, so
                // the view must handle null.
                if (jsonArr != null && jsonArr.length() > 0) {
                    List<PromoteListVo> list = new ArrayList<>();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        PromoteListVo promoteListVo = new PromoteListVo(jsonArr.optJSONObject(i));
                        list.add(promoteListVo);
                    }
                    promoteVo.setPromoteList(list);
                }
            }
        }
        result.setDataVo(promoteVo);
        return result;
    }
}
