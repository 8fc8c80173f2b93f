/*
 * Base presenter that requests the data for its own URL through a BaseDataLoader and passes itself
 * as the callback, so the loader's results come back to onSuccess and onError here. onSuccess
 * drops a cached result once a network result has arrived, parses results for getRequestURL into
 * the view's Vo, and hands results for other URLs to processOtherResponse. onError stops the
 * view's loading state, forwards the result and shows a toast for some result codes. Subclasses
 * supply the URL and the parser.
 */
package com.valrabex.mvp.presenter;

import com.valrabex.mvp.dataloader.BaseDataLoader;
import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.network.HttpUtils;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpView;

import java.util.Map;

import org.json.JSONObject;

public abstract class MvpBasePresenter<M extends BaseVo, V extends MvpView<M>> extends MvpPresenter<M, V> {

    protected BaseDataLoader dataLoader = new BaseDataLoader();
    /**
     * Cleared before every request and set only by a result that is not from the cache. Example:
     * the network result arrives first and sets it, then a cached result for the same request is
     * logged and ignored.
     */
    private boolean loadDataSuccess;//从网络加载请求成功的标志

    /**
     * 注入数据加载器
     */
    public void setDataLoader(BaseDataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    /**
     * Sends a POST and shows the loading state first, but only if a view is attached.
     */
    public void postLoadData(Map<String, String> params) {
        if (isViewAttached()) {
            getView().onLoading();
        }
        loadDataSuccess = false;
        dataLoader.doRequest(getRequestURL(), params, RequestType.POST, getCacheTime(), this);
    }

    /**
     * Same as postLoadData but sends a GET.
     */
    public void loadData(Map<String, String> params) {
        if (isViewAttached()) {
            getView().onLoading();
        }
        loadDataSuccess = false;
        dataLoader.doRequest(getRequestURL(), params, RequestType.GET, getCacheTime(), this);
    }

    /**
     * Sends a GET without calling onLoading; onSuccess and onError still call onStopLoading.
     */
    public void noLoadData(Map<String, String> params) {
        loadDataSuccess = false;
        dataLoader.doRequest(getRequestURL(), params, RequestType.GET, getCacheTime(), this);
    }

    /**
     * 请求的缓存时间，默认0；<br/>
     * 即默认关闭本地缓存
     */
    protected long getCacheTime() {
        return 0;
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(LoadResult successResult) {
        if (isViewAttached()) {
            // 取消加载数据状态
            getView().onStopLoading();
            if (!successResult.isCacheData()) {// 该数据不是缓存数据
                loadDataSuccess = true;
            }

            if (successResult.isCacheData() && loadDataSuccess) {
                LogUtils.d("URL为：" + successResult.getUrl() + "的数据已从网络加载成功，当前从缓存加载的数据作废，不再进行解析！");

            } else {
                // Only a result for this presenter's own URL is parsed; results for other URLs
                // skip parsing.
                if (successResult.getUrl().equals(getRequestURL())) {
                    M resultDataVo = null;
                    try {
                        // 数据解析
                        resultDataVo = parseDataVo(successResult.getDataObject());
                    } catch (Exception e) {
                        // Result code 2 marks a parse failure, and the null Vo then sends the
                        // result down the error path.
                        successResult.setResultCode((short) 2);
                        successResult.setErrorObject(e);
                        LogUtils.e("json数据解析失败！" + e + successResult.getDataObject().toString());
                        LogUtils.error(e);
                    }
                    // A parser that returns null without throwing also ends up here, with the
                    // result code unchanged.
                    if (resultDataVo == null) {
                        onError(successResult);

                    } else {
                        getView().showContentView(successResult.getUrl(), resultDataVo);
                    }
                } else {// 该请求成功结果是其它链接的回传结果
                    // With the default processOtherResponse, the view receives null here.
                    getView().dispatchResponseResult(processOtherResponse(successResult.getUrl(), successResult.getDataObject()));
                }
            }

        } else {
            LogUtils.e("MvpView已分离，onSuccess方法无法回调showContentView层的方法");
        }
    }

    /**
     * 处理其它链接的请求结果，交由继承类实现，默认返回null
     */
    protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
        return null;
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(LoadResult errorResult) {
        if (isViewAttached()) {
            // 取消加载数据状态
            getView().onStopLoading();
            getView().onError(errorResult);
            // 对系统的错误弹出提示信息
            switch (errorResult.getResultCode()) {
                case 3:
                    ToastUtil.showShort("网络连接不稳定，请检查网络设置");
                    break;

                case 4:
                    ToastUtil.showShort("没有可用的网络，请检查您的网络设置");
                    break;

                default:
                    break;
            }
        } else {
            LogUtils.e("MvpView已分离，onError方法无法回调MvpView层的方法");
        }
    }


    @Override
    public void detachView() {
        super.detachView();
        // Cancels the in-flight requests on the shared client that are tagged with this
        // presenter's URL.
        HttpUtils.getOkHttpClient().cancel(getRequestURL());
        dataLoader = null;
    }

    /**
     * 获取请求地址
     */
    protected abstract String getRequestURL();

    /**
     * 将请求结果数据解析成Vo对象
     */
    public abstract M parseDataVo(JSONObject dataObject) throws Exception;
}
