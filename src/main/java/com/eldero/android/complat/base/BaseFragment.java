/*
 * Splits BaseActivity's start-up across two fragment callbacks: the layout is chosen in
 * onCreateView, and binding, presenter and hooks run in onViewCreated, once the view exists. The
 * presenter follows the view's lifetime, not the fragment's. It is attached in onViewCreated and
 * detached in onDestroyView, so a fragment whose view is rebuilt runs the whole hook chain again.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment form of BaseActivity. onCreateView inflates the layout of whichever layout hook returns
 * an id; onViewCreated binds the views, creates and attaches the presenter, then runs the view,
 * listener and data hooks in that order. onDestroyView detaches the presenter and unbinds the
 * views. Every hook is a no-op by default.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements BaseView {

    protected P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId is checked before getContentViewId, the reverse of BaseActivity's order.
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            layoutId = getContentViewId();
        }
        if (layoutId == 0) {
            // The default returns no view; the framework then skips onViewCreated, so no hook
            // runs.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // The view is not attached here because the fragment manager adds it to the container.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        createPresenter();
        setPresenter();
        initPresenter();
        initPresenters();
        // Passes this fragment as both the view and the lifecycle provider; presenter stays null
        // unless a hook assigned it.
        if (presenter != null) {
            presenter.attachView(this, this);
        }

        // Views are set up first, then top bar and listeners, then data, with loadCacheSize last.
        initView(view);
        initView();
        bindListeners(view);
        initTopBar();
        initListener();
        initData();
        loadData();
        loadCacheSize();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter outlives the view; clearing its view makes late results find null.
        if (presenter != null) {
            presenter.detachView();
        }
        // Unbinding clears the bound view fields so a fragment kept on the back stack does not
        // hold its old views.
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

    public void initPresenter() {
    }

    public void initPresenters() {
    }

    protected void initView(View view) {
    }

    protected void initView() {
    }

    public void bindListeners(View view) {
    }

    protected void initTopBar() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    public void loadCacheSize() {
    }

    public void onRetry() {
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
