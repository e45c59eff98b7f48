/*
 * Base class for dialog fragments that follow the app's presenter and BaseView pattern.
 * RxDialogFragment supplies the lifecycle events that Rx streams can bind to. Every BaseView
 * callback here is an empty default, so subclasses override only the ones they use.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.BaseView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog fragment with the same lifecycle as BaseFragment: the layout of whichever layout hook
 * returns an id, views bound, the presenter created and attached before initView, then initView
 * and initData; onDestroyView detaches the presenter and unbinds the views.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends RxDialogFragment implements BaseView {

    /**
     * Null until a subclass assigns it. onViewCreated attaches it only after both presenter hooks
     * have run, and each use here checks for null.
     */
    protected P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId wins when it is non-zero; otherwise getContentViewId is tried. When both
        // return 0 the superclass creates the view, and onViewCreated then runs only if that view
        // is non-null.
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            layoutId = getContentViewId();
        }
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter and initView run, so both can use the injected
        // views. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        createPresenter();
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this, this);
        }

        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        // Unbinder.EMPTY is what ButterKnife returns when a class has no bindings, so it is
        // skipped here.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getContentViewId() {
        return 0;
    }

    public void createPresenter() {
    }

    @Override
    public void setPresenter() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void showLoadFailed() {
    }

    @Override
    public void showEmpty2() {
    }
}
