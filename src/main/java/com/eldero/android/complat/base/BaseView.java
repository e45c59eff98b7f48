package com.eldero.android.complat.base;

/**
 * IView plus the message, error and refresh calls of the newer screens.
 */
public interface BaseView extends IView {

    void showMessage(String message);

    void showError(String message);

    void stopRefresh();

    void showLoadFailed();

    void showEmpty2();
}
