/*
 * Declares what a login, register or password-reset screen must offer so that UserPresenter can
 * read its inputs and report results back.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.BaseView;

/**
 * 登录、注册、找回密码页面与UserPresenter之间的约定
 */
public interface UserContract {

    /**
     * Besides the result callbacks, the view supplies the account, password and nickname that the
     * presenter reads when a request starts.
     */
    interface View extends BaseView {

        /**
         * 验证码发送结果：null或""为发送成功，其他为失败原因
         */
        void showSendCodeResult(String message);

        void showError(String message);

        /**
         * 账号为空或格式错误
         */
        void showInputError();

        /**
         * 登录、注册或重置密码成功，用户已保存
         */
        void onLoginSuccess();

        String getAccount();

        String getPassword();

        String getNickName();
    }
}
