/*
 * Base for presenters that also receive network responses. It holds the view weakly so that a
 * destroyed view can be collected. getView returns null before attachView, after detachView, and
 * once the view has been collected.
 */
package com.valrabex.mvp.presenter;

import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.view.MvpView;

import java.lang.ref.WeakReference;

/**
 * Presenter基类，持有View的弱引用
 */
public abstract class MvpPresenter<M extends BaseVo, V extends MvpView<M>> implements ResponseListener {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
