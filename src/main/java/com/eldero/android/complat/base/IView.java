package com.eldero.android.complat.base;

/**
 * The calls every presenter may make on its view. BaseActivity, BaseFragment and the product's
 * BaseDialogFragment implement each of them as a no-op that a screen overrides when it needs it.
 */
public interface IView {

    void toastMessage(String message);

    void showEmptyView();

    void showEmpty();

    /**
     * The hook in which a screen creates its presenter; the base screens call it before initView.
     */
    void setPresenter();
}
