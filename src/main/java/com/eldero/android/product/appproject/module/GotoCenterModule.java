/*
 * Weex module that opens either the login page or the personal center, choosing by whether
 * UserModel has a logged-in user. Both targets are Weex pages whose URLs come from AppConfig.
 * goLoginOrCenter returns at once when the Weex instance has no context.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class GotoCenterModule extends WXModule {
    private void intentLogin(Activity activity) {
        WXPageActivity.start(activity, AppConfig.loginUrl, "登录");
    }

    private void intentUcenter(Activity activity) {
        WXPageActivity.start(activity, AppConfig.personalCenterUrl, "用户中心");
    }

    @JSMethod
    public void goLoginOrCenter(String param, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        UserModel userModel = new UserModel();
        // A null login user opens the login page titled 登录; otherwise the personal center opens,
        // titled 用户中心.
        if (userModel.getLoginUser() == null) {
            // 用户为空 登录
            intentLogin((Activity) mWXSDKInstance.getContext());

        } else {
            // 用户已登录 个人中心
            intentUcenter((Activity) mWXSDKInstance.getContext());

        }
    }
}
