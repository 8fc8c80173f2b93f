/*
 * Loads addresses from the order_address endpoint into AddressManagementVo and separately sends a
 * set-default request whose reply is handled in processOtherResponse. The set-default reply
 * carries only its status, passed back through ResponseResult's url field.
 */
package com.valrabex.yiyuanduobao.goodsdetails.presenter;

import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.AddressManagementVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class AddressManagementPresenter extends MvpBasePresenter<AddressManagementVo, MvpView<AddressManagementVo>> {

    @Override
    protected String getRequestURL() {
        return CommonUtil.appendRequesturl(R.string.order_address);
    }

    @Override
    public AddressManagementVo parseDataVo(JSONObject jsonObject) throws Exception {
        AddressManagementVo addressManagementVo = new AddressManagementVo(jsonObject);
        return addressManagementVo;
    }

    /**
     * 设为默认地址
     */
    public void setDefault(HashMap hashMap) {
        // The loading callback fires only when a view is attached, but the request is sent either
        // way.
        if (isViewAttached()) {
            getView().onLoading();
        }
        dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.setDefault), hashMap, RequestType.GET, 10000, this);
    }


    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject jsonObject) {
        ResponseResult responseResult = new ResponseResult();
        // Only the setDefault reply is handled; any other URL reaching here yields an empty
        // ResponseResult.
        if (url.equals(CommonUtil.appendRequesturl(R.string.setDefault))) {
            // The status string goes into the url slot, so the view must read getUrl to get the
            // status and cannot match this result by URL.
            responseResult.setUrl(jsonObject.optString("status"));
        }
        return responseResult;
    }
}
