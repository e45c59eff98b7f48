/*
 * Drives the login, register, password-reset, verification-code and social-login screens. It reads
 * inputs from the view, rejects accounts that fail the email check (type "0") or the phone check
 * (any other type), and sends the matching request. Replies for login, register, reset and social
 * login all go to UserCallback, which parses the JSON, saves the user through UserModel and
 * informs the view. Code requests report through showSendCodeResult instead. Every callback checks
 * getView() for null before touching the screen.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.common.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/**
 * 登录、注册、找回密码、第三方登录。type "0" 为邮箱账号，"1" 为手机号账号
 */
public class UserPresenter extends BasePresenter<UserContract.View, ActivityEvent> {

    /**
     * UserCallback relies on this one instance, calling parseUserInfo and then saveUser on it so
     * the raw reply record becomes the session.
     */
    private final UserModel userModel = new UserModel();

    /**
     * 账号密码登录
     */
    public void login(String type) {
        String account = getView().getAccount();
        // Validation runs before any request, so an invalid account never reaches the server.
        if (!isValidAccount(account, type)) {
            getView().showInputError();
            return;
        }
        // Passing true means a successful login also posts the "login" event.
        ApiClient.requestInterface("jmportalnzjk", "userlogin",
                userModel.buildLoginParams(account, getView().getPassword(), type), new UserCallback(true));
    }

    /**
     * 注册（register为true）或重置密码（false），成功后即为登录状态
     */
    public void registerByType(String type, boolean register) {
        String account = getView().getAccount();
        if (!isValidAccount(account, type)) {
            getView().showInputError();
            return;
        }
        // The register and reset screens post "login" themselves in onLoginSuccess.
        ApiClient.requestInterface("jmportalnzjk", register ? "userregister" : "updatepassword",
                userModel.buildRegisterParams(account, getView().getPassword(), getView().getNickName(), type),
                new UserCallback(false));
    }

    /**
     * 发送邮箱验证码
     */
    public void sendLoginCode() {
        sendCode("0");
    }

    /**
     * 发送短信验证码
     */
    public void sendPhoneCode() {
        sendCode("1");
    }

    private void sendCode(String type) {
        String account = getView().getAccount();
        if (!isValidAccount(account, type)) {
            getView().showInputError();
            return;
        }
        ApiClient.requestInterface("jmportalnzjk", "sendcode", userModel.buildCodeParams(account, type),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (getView() == null) {
                            return;
                        }
                        JSONObject json = parse(result);
                        // Success requires a parseable reply with "success" true, and the view
                        // then gets "". Otherwise it gets the server's "msg", or the default text
                        // when that is empty or the reply did not parse.
                        getView().showSendCodeResult(json != null && json.optBoolean("success")
                                ? "" : failMessage(json == null ? null : json.optString("msg")));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            // Transport failures use the same fallback text as an empty server
                            // message.
                            getView().showSendCodeResult(failMessage(msg));
                        }
                    }
                });
    }

    /**
     * 使用第三方平台（QQ、新浪微博、微信）的账号登录
     *
     * @param source 登录来源："2" QQ, "3" 新浪微博, "5" 微信
     */
    public void authorizeSocialLogin(String platformName, final String source) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                // After authorization, the platform's stored user id, name and icon are sent as
                // openid, nickname and headurl.
                PlatformDb db = plat.getDb();
                ApiClient.requestInterface("jmportalnzjk", "sociallogin",
                        userModel.buildSocialParams(db.getUserId(), db.getUserName(), db.getUserIcon(), source),
                        new UserCallback(true));
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                if (getView() != null) {
                    // A fixed failure text is shown, while a cancel passes "" instead.
                    getView().showError("授权失败");
                }
            }

            @Override
            public void onCancel(Platform plat, int action) {
                // Only closes the waiting dialog.
                if (getView() != null) {
                    getView().showError("");
                }
            }
        });
        // Authorization starts only after the listener is set, so every outcome reaches it.
        platform.authorize();
    }

    private static boolean isValidAccount(String account, String type) {
        // Type "0" checks for an email. Any other type, including null, checks for a phone number.
        return "0".equals(type) ? StringUtils.isEmail(account) : StringUtils.isPhoneNumber(account);
    }

    private static JSONObject parse(String result) {
        try {
            return new JSONObject(result);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private static String failMessage(String msg) {
        // For example, failMessage(null) and failMessage("") both return the generic retry text,
        // and failMessage("x") returns "x".
        return msg == null || "".equals(msg) ? "请求失败，请稍后重试" : msg;
    }

    /**
     * The user record in "data" of the answer is saved as the logged-in user.
     */
    private class UserCallback extends RequestCallBack<String> {

        /**
         * Whether a successful save posts the "login" event on RxBus. It is true for login and
         * social login, and false for register and reset.
         */
        private final boolean postLogin;

        UserCallback(boolean postLogin) {
            this.postLogin = postLogin;
        }

        @Override
        public void onSuccess(String result) {
            JSONObject json = parse(result);
            JSONObject data = json == null ? null : json.optJSONObject("data");
            // Both a "data" object and "success" true are required. For example,
            // {"success":false,"msg":"x"} goes through onFail and shows "x".
            if (data == null || !json.optBoolean("success")) {
                onFail(0, json == null ? null : json.optString("msg"));
                return;
            }
            // A record without "usertype" is treated as "1", which saveUser then stores as
            // preference type 1.
            UserInfoBean user = userModel.parseUserInfo(data, data.optString("usertype", "1"));
            userModel.saveUser(user);
            // The new user is then marked as activated ("0") on the server, and the reply is not
            // awaited.
            userModel.updateActivateState(user.getName(), "0");
            if (postLogin) {
                RxBus.getInstance().postWithTag("login", null);
            }
            // The user is saved even when the view is gone. Only the screen update is skipped.
            if (getView() != null) {
                getView().onLoginSuccess();
            }
        }

        @Override
        public void onFail(int code, String msg) {
            if (getView() != null) {
                getView().showError(failMessage(msg));
            }
        }
    }
}
