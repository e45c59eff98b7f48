/*
 * Defines the calls between the splash screen and its presenter. The View side shows results and
 * asks the user for consent, and the Preserent side starts the requests whose results come back
 * through View.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.BaseView;

import org.json.JSONObject;

public class SplashContract {

    public interface View extends BaseView {

        /**
         * 显示启动图，path 为本地文件路径；null 或 "" 表示没有图片
         */
        void showSplashImage(String path);

        void showSplashEntity(SplashEntity splashEntity);

        void showSaveSuccess();

        void showSaveFailure();

        /**
         * 首次启动时显示隐私政策对话框，data 为 findSecretParameter 的 data
         */
        void showPolicyDialog(JSONObject data);
    }

    public interface Preserent {

        void requestSplashData();

        void checkFirstLaunch();

        /**
         * Receives the place as the splash screen found it, with empty strings when locating gave
         * nothing.
         */
        void reportCollectData(String province, String city);
    }
}
