/*
 * Lets MainPresenter ask the screen to show a reminder or start the version update.
 */
package com.eldero.android.product.appproject.main;

import com.eldero.android.complat.base.BaseView;

public interface MainView extends BaseView {
    void startVersionUpdate();
    void showReminder(String title, String content, String type);
}
