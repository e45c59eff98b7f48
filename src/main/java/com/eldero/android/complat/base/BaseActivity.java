package com.eldero.android.complat.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens. onCreate sets the layout of whichever layout hook returns an id, binds
 * the views, creates the presenter through whichever presenter hook the screen overrides and
 * attaches it, then runs the view, event and data hooks in that order. onDestroy detaches the
 * presenter and unbinds the views. Every hook is a no-op by default.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getContentViewId();
        if (layoutId == 0) {
            layoutId = getLayoutId();
        }
        if (layoutId == 0) {
            layoutId = getLayoutResId();
        }
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        unbinder = ButterKnife.bind(this);

        createPresenter();
        setPresenter();
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this, this);
        }

        initView();
        initViews();
        initEvents();
        initListeners();
        initData();
        loadData();
        onInitFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    protected int getContentViewId() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    public void createPresenter() {
    }

    @Override
    public void setPresenter() {
    }

    public void initPresenter() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    public void onInitFinished() {
    }

    public void onReload() {
    }

    public void onReceiveData() {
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
