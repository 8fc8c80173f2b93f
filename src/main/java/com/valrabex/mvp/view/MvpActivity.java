/*
 * Ties a BaseActivity screen to a presenter. In onCreate, the presenter class is read from the
 * first type argument of the subclass's generic superclass, instantiated reflectively, and
 * attached to this view. onDestroy detaches it and drops the reference. The three load methods
 * pass getRequestParams() to matching presenter calls. onLoading and onStopLoading show and
 * dismiss a per-instance progress dialog, with showing gated by showsLoadingDialog.
 */
package com.valrabex.mvp.view;

import android.os.Bundle;
import android.view.Gravity;

import com.valrabex.mvp.R;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.presenter.MvpPresenter;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.reveiver.NetworkStateEvent;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public abstract class MvpActivity<P extends MvpBasePresenter, M extends BaseVo>
        extends BaseActivity implements MvpView<M> {

    protected P presenter;
    protected boolean pullToFresh;
    /**
     * Per instance, as in MvpFragment, so a load always shows the dialog of its own activity.
     */
    protected DialogPlus progressDialog;

    public void setShowsLoadingDialog(boolean showsLoadingDialog) {
        this.showsLoadingDialog = showsLoadingDialog;
    }

    public boolean showsLoadingDialog = true;

    protected abstract Map<String,?> getRequestParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity builds and binds the views before the presenter is attached.
        super.onCreate(savedInstanceState);
        // The concrete class must extend MvpActivity directly with real type arguments, as in X
        // extends MvpActivity<XPresenter, XVo>. Otherwise the cast or the argument lookup does not
        // yield a presenter class. newInstance also needs an accessible no-argument constructor.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<? extends MvpPresenter> presenterClass =
                (Class) type.getActualTypeArguments()[0];
        try {
            presenter = (P) presenterClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        presenter.attachView(this);


        progressDialog =null;

        if (progressDialog==null) {
            progressDialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(R.layout.progress_layout))
                    .setGravity(Gravity.CENTER)
                    .setOnBackPressListener(new OnBackPressListener() {
                        @Override
                        public void onBackPressed(DialogPlus dialog) {
                            // Back dismisses the dialog, and setCancelable(true) below also lets
                            // it be cancelled, unlike the fragment's dialog.
                            progressDialog.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .create();
        }else {
            progressDialog.show();
        }
    }

    @Override
    public void onLoading() {
        // With the flag off, loads run without any dialog; the isShowing check avoids showing it
        // twice.
        if (showsLoadingDialog) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public void loadData(){
        // The raw Map cast passes the subclass's Map<String,?> to the presenter unchanged.
        presenter.loadData((Map) getRequestParams());
    }
    public void noLoadData(){
        presenter.noLoadData((Map) getRequestParams());
    }
    public void postLoadData(){
        presenter.postLoadData((Map) getRequestParams());
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {

    }

    @Override
    public void onError(LoadResult errorResult) {
    }


    public void onEvent(NetworkStateEvent networkStateEvent) {
        if (networkStateEvent.hasNetworkConnected) {
           // Only a reported connection triggers a reload; other events are ignored.
           loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached before the reference is cleared, so any later load call on this activity would
        // find presenter null.
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onStopLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
