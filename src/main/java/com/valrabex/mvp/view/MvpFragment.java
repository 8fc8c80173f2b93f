/*
 * Applies the same presenter wiring as MvpActivity to a support Fragment. The presenter comes from
 * the first type argument and is created and attached in onCreate. The content layout is inflated
 * in onCreateView and bound with ButterKnife against that view. The progress dialog opens on every
 * onLoading call, since there is no flag to turn it off.
 */
package com.valrabex.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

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

public abstract class MvpFragment<P extends MvpBasePresenter, M extends BaseVo> extends Fragment implements MvpView<M> {

    protected P presenter;
    protected boolean pullToFresh;
    protected DialogPlus progressDialog;


    @Override
    public abstract int getViewLayout();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<? extends MvpPresenter> presenterClass =
                (Class) type.getActualTypeArguments()[0];
        try {
            presenter = (P) presenterClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        presenter.attachView(this);

        // The dialog is built on the host activity, which is available once onCreate runs. It is
        // not cancelable, so only the back listener or onStopLoading closes it.
        progressDialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.progress_layout))
                .setGravity(Gravity.CENTER)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        progressDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container. Binding targets views inside this returned view.
        View view = inflater.inflate(getViewLayout(), null);
        ButterKnife.bind(this, view);
        return view;

    }

    protected boolean needRefresh() {
        return false;
    }


    @Override
    public void onLoading() {
        // Shown on every load with no opt-out; the check only prevents a second show.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    public void loadData(){
        presenter.loadData((Map) getRequestParams());
    }
    public void noLoadData(){
        presenter.noLoadData((Map) getRequestParams());
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {

    }
    @Override
    public void onError(LoadResult errorResult) {


    }

    protected abstract Map<String,?> getRequestParams();


    public void onEvent(NetworkStateEvent networkStateEvent) {
        if (networkStateEvent.hasNetworkConnected) {
            // A reported connection reloads through loadData with fresh request params.
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach comes first, and then the reference is cleared, so calls after onDestroy find
        // presenter null.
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
