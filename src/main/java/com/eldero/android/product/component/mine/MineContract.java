/*
 * Declares the callbacks that a mine-page view gets for medals, user info, avatar, light apps and
 * card info. The presenter interface declares no methods.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.List;

public class MineContract {

    public interface View extends BaseView {

        void showMedals(List<WearingMedalBean> medalList);

        void showUserInfo(UserInfoBean userInfoBean);

        void showAvatar(String headUrl);

        void showLightApps(List<LightAppBean> lightAppBeans);

        /**
         * Implementations may rename these three String parameters, so callers must rely on their
         * order.
         */
        void showCardInfo(String loginname, String loginpass, String logintype);

    }

    public interface Presenter {

    }
}
