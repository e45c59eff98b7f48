/*
 * Defines the screen callbacks the settings presenter uses, list display and login prompt; the
 * presenter interface has no methods.
 */
package com.eldero.android.product.component.message.setting;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class MsgSettingContract {
    public interface View extends BaseView {
        void showMsgSettings(List<MsgSetting> settings);
        void showLoginRequired();
    }

    public interface Presenter {
    }
}
