/*
 * A Cordova plugin that gives the web layer its login actions: it starts a login activity, logs
 * out, returns stored user info and fetches a ticket. Every action treats the user as logged in
 * when a non-empty JSON string is stored under key "userinfo" in the "user_info" preferences. User
 * data and tickets go through dispatchResult, which either passes them to the callback or shows an
 * AuthorizeDialog instead. Each execute call stores its callback in a field, so onActivityResult
 * for request 1122 can answer once the login activity closes, fetching a ticket if user info was
 * saved in the meantime.
 */
package com.eldero.android.product.appproject.module;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.utils.ParamBuilder;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.product.common.UserHelper;
import com.eldero.android.product.config.AppTextHolder;
import com.eldero.android.product.widget.AuthorizeDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录模块
 */
public class LoginPlugin extends CordovaPlugin {

    /**
     * Only the callback of the latest execute call is kept, so a call made while the login
     * activity is open replaces the one that onActivityResult will answer.
     */
    private CallbackContext callbackContext;
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        // When the user module is off, a toast is shown and true is returned without calling the
        // callback, so the JavaScript side receives neither success nor error.
        if(!AppConfig.userModuleEnabled){
            ToastUtils.showToast("\u7528\u6237\u76f8\u5173\u7ec4\u4ef6\u672a\u88ab\u5f00\u542f");
            return true;
        }
        if ("loginSinaWeibo".equals(action)) {
            return true;
        } else if ("loginQQ".equals(action)) {
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            return true;
        } else if ("logoutQQ".equals(action)) {
            return true;
        } else if ("loginApp".equals(action)) {//开启登录界面
            startLoginApp(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            logoutUser(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            sendUserInfo(callbackContext);
            return true;
        } else if ("getUserInfoNew".equals(action)) {
            sendUserInfoNew(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            sendTicketIfLoggedIn(callbackContext);
            return true;
        } else if ("getGateway".equals(action)) {
            sendGateway(callbackContext);
            return true;
        }
        // Returning false makes Cordova report the action as invalid.
        return false;
    }

    private void sendGateway(CallbackContext callbackContext) {
        if (callbackContext != null) {
            // The gateway handed to the web layer is AppConfig.testBaseUrl, sent as a plain
            // string.
            callbackContext.success(AppConfig.testBaseUrl);
        }
    }

    /**
     * Sends the stored user JSON, with "proxyapp" added, as the parameters of a signed
     * "generateTicket" request. If nothing is stored it returns without answering the callback, so
     * callers must check first. A malformed stored string throws JSONException to the caller.
     */
    private void sendTicket(final CallbackContext callbackContext) throws Exception {
        String userJson = ConfigUtils.getPrefs("user_info").getString("userinfo", "");
        if (userJson == null || "".equals(userJson)) return;
        JSONObject userObj = new JSONObject(userJson);
        // Example: a stored {"name":"a"} is sent as {"name":"a","proxyapp":<AppConfig.appId>}.
        userObj.put("proxyapp", AppConfig.appId);
        userJson = userObj.toString();
        /**
         * 生成ticket信息
         */
        ApiClient.requestSignedInterface("", "sjis",
                ParamBuilder.build("generateTicket", userJson, true),
                false,
                new ApiCallback<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showToast("");
                        if (callbackContext != null) {
                            // The server message is passed on as the error.
                            callbackContext.error(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (callbackContext != null) {
                            try {
                                // The user type falls back to 1 when none is saved.
                                int type = ConfigUtils.getPrefs("user_info").getInt("type", 1);
                                JSONObject obj = new JSONObject(data);
                                // The response's "data" field is itself a JSON string. It is
                                // parsed, given "usertype", and written back as a string, so
                                // {"data":"{\"ticket\":\"t\"}"} with type 2 becomes
                                // {"data":"{\"ticket\":\"t\",\"usertype\":\"2\"}"}.
                                JSONObject dataObj = new JSONObject(obj.getString("data"));
                                dataObj.put("usertype", type + "");
                                obj.put("data", dataObj.toString());
                                // Going through dispatchResult means the ticket may lead to the
                                // login dialog instead of a success call.
                                dispatchResult(callbackContext, obj.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callbackContext.error(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void sendUserInfo(CallbackContext callbackContext) {
        // With no stored user, the callback gets success(""); otherwise the raw stored string goes
        // through dispatchResult.
        String userinfo = ConfigUtils.getPrefs("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("");
        } else {
            dispatchResult(callbackContext, userinfo);
        }
    }

    /**
     * 获取用户信息（user_info_new）
     */
    private void sendUserInfoNew(CallbackContext callbackContext) {
        // This reads a different store: key "user_info_new" in the default preferences, not the
        // "user_info" preferences the other actions use.
        String userinfo = ConfigUtils.getDefaultPrefs().getString("user_info_new", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("");
        } else {
            dispatchResult(callbackContext, userinfo);
        }
    }

    /**
     * 用户已登录时获取ticket
     */
    private void sendTicketIfLoggedIn(final CallbackContext callbackContext) {
        String userinfo = ConfigUtils.getPrefs("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("");
        } else {
            try {
                // sendTicket throws when the stored JSON cannot be parsed; the exception is
                // reported as an error here.
                sendTicket(callbackContext);
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
        }
    }

    /**
     * 弹出登录弹框
     */
    private void showLoginDialog(CallbackContext callbackContext, String str) {
        AuthorizeDialog authorizeDialog = new AuthorizeDialog(cordova.getActivity(), callbackContext, str);
        authorizeDialog.show();
    }

    /**
     * 登录APP
     */
    private void startLoginApp(CallbackContext callbackContext) {
        CordovaInterface cordova = this.cordova;
        String loginApp = "";
        // Already logged in: success("") is sent and no login screen opens; the user data itself
        // is not returned.
        String userinfo = ConfigUtils.getPrefs("user_info").getString("userinfo", "");
        if (!TextUtils.isEmpty(userinfo)) {//通过userinfo判断是否已登录，已登录就不再开启登录界面
            callbackContext.success("");
            return;
        }
        Intent intent = new Intent();
        try {
            PackageManager pm = this.cordova.getActivity().getPackageManager();
            // The login activity's class name comes from the application's manifest meta-data. If
            // the package is not found, loginApp stays "".
            ApplicationInfo appInfo = pm.getApplicationInfo(this.cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            loginApp = appInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing meta-data entry gives null. Both null and "" answer success("") without
        // starting any activity.
        if (!"".equals(loginApp) && loginApp != null) {
            // The class is looked up inside the app's own package.
            ComponentName componentName = new ComponentName(this.cordova.getActivity().getPackageName(), loginApp);
            // For a Weex page activity, the intent data is a JSON string parsed as a Uri. It
            // carries AppConfig.loginUrl under "WeexBundle".
            if (loginApp.endsWith(".WXPageActivity")) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("WeexBundle", Uri.parse(AppConfig.loginUrl).toString());
                    json.put("WeexTitle", "");
                    intent.setData(Uri.parse(json.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            intent.setComponent(componentName);
        } else {
            callbackContext.success("");
            return;
        }
        // Passing this plugin sends the result back to its onActivityResult, which matches request
        // code 1122.
        cordova.startActivityForResult(this, intent, 1122);
    }

    /**
     * 退出登录
     */
    private void logoutUser(CallbackContext callbackContext) {
        String userinfo = ConfigUtils.getPrefs("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            // No stored user: success carries a message string instead of "".
            callbackContext.success("\u6682\u65e0\u7528\u6237\u767b\u5f55\u4fe1\u606f");
            return;
        }
        // The callback is answered only after UserHelper.logout returns.
        UserHelper.logout(cordova.getActivity());
        callbackContext.success("");
    }

    /**
     * 登录返回处理结果
     */
    private void dispatchResult(CallbackContext callbackContext, String str) {
        //是否在外部系统登录后弹出本系统的登录界面
        if (AppTextHolder.EMPTY_TEXT.isEmpty() ||
            //本系统的登录key在配置文件里面有value，则正常执行
                ConfigUtils.getDefaultPrefs().hasValue(ConfigUtils.getDefaultPrefs().getKeyValue(AppTextHolder.EMPTY_TEXT))) {
            // The else branch creates the dialog through runOnUiThread because it is also reached
            // from the network callback. Either branch answers the callback only once, either
            // directly or by handing it to the dialog.
            callbackContext.success(str);
        } else {
            //否则，直接弹框
            cordova.getActivity().runOnUiThread(() -> showLoginDialog(callbackContext, str));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is ignored. Whether login worked is judged only by whether user info is now
        // stored, so a cancelled login answers success("").
        if (requestCode == 1122) {
            String userinfo = ConfigUtils.getPrefs("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(userinfo)) {
                callbackContext.success("");
            } else {
                sendTicketIfLoggedIn(callbackContext);
            }
        }
    }
}
