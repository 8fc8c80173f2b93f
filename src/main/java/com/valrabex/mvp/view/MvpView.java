/*
 * Callbacks a presenter drives on MvpActivity and MvpFragment: layout id, loading start and stop,
 * tagged content, raw responses and errors.
 */
package com.valrabex.mvp.view;

import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;

public interface MvpView<M extends BaseVo> {

    int getViewLayout();

    void onLoading();

    void onStopLoading();

    void showContentView(String tag, M data);

    void dispatchResponseResult(ResponseResult responseResult);

    void onError(LoadResult errorResult);


}
