/*
 * Helpers for login state: they open the login and personal-centre web pages and log the user out.
 */
package com.eldero.android.product.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.SessionUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.WXSDKEngine;
import com.umeng.message.PushAgent;

public class UserHelper {

    public static void openLogin(Context ctx) {

        openLoginPage(ctx, false);
    }


    public static void openLoginPage(Context ctx, boolean fromScan) {
        String url = AppConfig.loginUrl;
        // ctx must be an Activity, because it is cast to one before the page is started.
        WXPageActivity.start(((Activity) ctx), url, "登录");
    }

    public static void openPersonalCenter(Activity activity) {
        WXPageActivity.start(activity, AppConfig.personalCenterUrl, "个人中心");
    }

    public static void logout(Context context) {
        UserModel model = new UserModel();
        UserInfoBean user = model.getLoginUser();
        // The model logout and the push alias removal run only when a user is stored, while the
        // session and the cached "userInfo" item are cleared in every case.
        if (user != null) {
            model.logout(user.getName(), user.getType());

            PushAgent pushAgent = PushAgent.getInstance(context);

            // Removes the alias of type "account" tied to the login name; the result is only
            // logged.
            pushAgent.deleteAlias(user.getLoginname(), "account", (isSuccess, message) -> {
                Log.i("MJisLoginModule", "deleteAlias:" + isSuccess + "," + message);
            });
        }
        SessionUtils.clear();
        WXSDKEngine.getIWXStorageAdapter().removeItem("userInfo", null);  //清除缓存
    }

}
