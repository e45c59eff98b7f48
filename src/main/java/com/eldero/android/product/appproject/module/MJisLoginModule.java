/*
 * A Weex login module that runs an Alipay sign-in and then logs the user into the app with a
 * token. alipayLogin signs the authorization parameters and runs the Alipay AuthTask on a new
 * thread, sending the result map to the given Handler. loginWithInfo takes a token and user type,
 * fetches the user through a signed request, decrypts and saves it, sets the push alias, and posts
 * "login" on RxBus. logout clears the user and posts "logout", and updateWithInfo repeats the
 * whole login.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.ParamBuilder;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.UserHelper;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.WeexSdkInitializer;
import com.eldero.android.weexlib.jislogin.JisLoginModule;
import com.eldero.android.weexlib.jislogin.sign.AuthParamSigner;
import com.umeng.message.PushAgent;

import java.util.Map;

import org.json.JSONObject;

public class MJisLoginModule extends JisLoginModule {


    /**
     * PID, APPID and TARGET_ID build the authorization parameters, and PRIVATE signs them.
     */
    private static final String APPID = "";
    private static final String PID = "";
    private static final String PRIVATE = "";

    private static final String PUBLIC = "";

    private static final String TARGET_ID = "";

    // ******************************** 第二步：获取用户信息

    private void requestUserInfo(String token, int type, ApiCallback<String> callback) throws Exception {
        JSONObject obj = new JSONObject();
        obj.put("token", token);

        // Type 1 selects findOutsideUserByToken; any other value selects findCorUserByToken. The
        // request body is {"token":token}.
        ApiClient.requestSignedInterface("", "sjis",
                ParamBuilder.build(type == 1 ? "findOutsideUserByToken" : "findCorUserByToken", obj.toString(), false),
                false,
                callback);
    }

    // ******************************** 第一步：获取支付宝登录信息

    @Override
    public void alipayLogin(Handler handler) {

        Map<String, String> authInfo = AuthParamSigner.buildAuthParams(PID, APPID, TARGET_ID);
        String query = AuthParamSigner.buildQueryString(authInfo);
        String sign = AuthParamSigner.signParams(authInfo, PRIVATE);
        // The signature string from signParams is appended to the query after "&".
        String authInfoStr = query + "&" + sign;
        // AuthTask.authV2 blocks until the Alipay flow ends, so it runs on its own thread rather
        // than the caller's.
        final Runnable payRunnable = () -> {

            // The Weex instance's context must be an Activity, or the cast throws on the worker
            // thread.
            Activity activity =  ((Activity)mWXSDKInstance.getContext());
            AuthTask authTask = new AuthTask(activity);
            Map<String, String> result = authTask.authV2(authInfoStr, true);
            Message msg = new Message();
            // what = 2 is how the handler recognises this result; the handler interprets the
            // Alipay result map.
            msg.what = 2;
            msg.obj = result;
            handler.sendMessage(msg);
        };

        Thread authThread = new Thread(payRunnable);
        authThread.start();
    }

    // ******************************** 第三步：使用用户信息登录，并刷新当前应用数据

    @Override
    public void loginWithInfo(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        String token = jsonObject.optString("token", "");
        // Missing fields give an empty token and type 1, which routes to the outside-user lookup.
        int usertype = jsonObject.optInt("usertype", 1);


        requestUserInfo(token, usertype, new ApiCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                // On failure only a toast appears; no event is posted.
                ToastUtils.showToast("");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.optString("data", "");

                    // The response's "data" field is an encrypted string. It is decrypted with
                    // AppConfig.appKey into the user JSON.
                    String decryptStr = CryptoUtils.decrypt(AppConfig.appKey, data);
                    JSONObject userInfoJson = new JSONObject(decryptStr);

                    UserModel userModel = new UserModel();
                    // usertype is saved as a string, for example "1".
                    UserInfoBean bean = userModel.parseUserInfo(userInfoJson, String.valueOf(usertype));
                    userModel.saveUser(bean);

                    userModel.updateActivateState(bean.getName(), "0");

                    // The push alias is the login name with alias type "account". Its result is
                    // only logged.
                    PushAgent.getInstance(mWXSDKInstance.getContext()).setAlias(bean.getLoginname(), "account",
                            (isSuccess, message) -> Log.i("MJisLoginModule", "setAlias:" + isSuccess + "," + message));

                    // Both outcomes of the refresh are ignored, and "login" is posted without
                    // waiting for it.
                    WeexSdkInitializer.refreshUserInfo(new ApiCallback<String>() {
                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onSuccess(String result) {

                        }
                    });
                    RxBus.getInstance().postWithTag("login", null);
                } catch (Exception e) {
                    // Any failure in parsing, decrypting or saving is printed and swallowed, so no
                    // "login" event is posted.
                    e.printStackTrace();
                }
            }
        });
    }

    // ******************************** 其他

    @Override
    public void logout() {
        UserHelper.logout(mWXSDKInstance.getContext());
        // "logout" is posted after UserHelper.logout has run.
        RxBus.getInstance().postWithTag("logout", null);

    }

    @Override
    public void updateWithInfo(String json) throws Exception {
        // An update runs the full login flow again, including the alias and a new "login" event.
        loginWithInfo(json);
    }
}
