/*
 * Lets JS pages read, obtain and clear the locally stored login, kept under key userinfo in the
 * user_info config store. loginApp opens a native login screen named in app metadata and keeps the
 * JS callback in mCallback. onActivityResult then reuses that callback to run getTicket once the
 * screen returns. getTicket either exchanges the stored data for a ticket through an asynchronous
 * API request or, when the stored type is not 1, returns the stored data directly. Third-party
 * login through ShareSDK writes into the same key, and per-uuid boolean flags live in the default
 * config store.
 */
package com.eldero.android.weexlib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import common.weex.bridge.result.JsResult;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.SessionUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModule extends WXModule {
    /**
     * Holds the callback from the latest loginApp call so the started activity's outcome can be
     * reported; each later loginApp call replaces it.
     */
    private JSCallback mCallback;
    @JSMethod
    public void getUserInfo(JSCallback jsCallback) {
        // The raw stored string is returned as data; an empty or missing entry counts as not
        // logged in.
        String userData = ConfigUtils.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userData)) {
            error("未登录", jsCallback);
        } else {
            success(userData,"已登录", jsCallback);
        }

    }

    @JSMethod
    public void getTicket(JSCallback jsCallback) {
        String userData = ConfigUtils.getInstance("user_info").getString("userinfo", "");
        // A missing type defaults to 1, so the ticket request is the default path.
        int type = ConfigUtils.getInstance("user_info").getInt("type",1);
        if (TextUtils.isEmpty(userData)) {
            error("未登录", jsCallback);
        } else {
            //有效数据,根据数据转ticket
            if(type == 1){
                try {
                    // Only synchronous failures, such as stored data that is not valid JSON, reach
                    // this catch; request failures are reported from the request callback.
                    requestTicket(jsCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    error("请求票据失败", jsCallback);
                }
            }else{
                success(userData,"已登录", jsCallback);
            }
        }
    }
    //请求票据
    private void requestTicket(final JSCallback jsCallback) throws Exception{
        String userData = ConfigUtils.getInstance("user_info").getString("userinfo", "");
        if(userData!= null && !"".equals(userData)){
            // The stored JSON gets a proxyapp field before SessionUtils wraps it into request
            // data.
            JSONObject object = new JSONObject(userData);
            object.put("proxyapp", AppConfig.proxyApp);
            String string = SessionUtils.buildRequestData("generateTicket", object.toString(), true);
            // The request is asynchronous: getTicket returns before either callback fires, and
            // both outcomes reach the same jsCallback.
            ApiClient.request("sjiselvgn", "sjis", string, false, new ApiCallback<String>() {
                @Override
                public void onFailure(int errorno, String strMsg) {
                    ToastUtils.show("请求票据接口失败");
                    error("请求票据接口失败", jsCallback);
                }
                @Override
                public void onSuccess(String jsonString) {
                    try {
                        // Each top-level response field becomes a string entry; if the response
                        // fails to parse, the error is only printed and jsCallback is not invoked.
                        Map<String,String> data = jsonObject2Map(new JSONObject(jsonString));
                        if (jsCallback != null) {
                            jsCallback.invoke(JsResult.success(data,"请求票据接口成功！"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    @JSMethod
    public void loginApp(JSCallback jsCallback) {
        mCallback = jsCallback;
        // The cast requires the Weex context to be an Activity, which is then used to read
        // metadata and start the login screen.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        String userData = ConfigUtils.getInstance("user_info").getString("userinfo", "");
        if(TextUtils.isEmpty(userData)){
            //跳转到本地登录页面
            Intent intent = new Intent();
            String loginClass = "";
            try {
                PackageManager packageManager = activity.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
                // The login screen's class name comes from the HANWEBJSSDK_LOGINCLASSMAME metadata
                // entry of this app; when it is missing or empty, 未登录 is reported and nothing is
                // started.
                loginClass = applicationInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if("".equals(loginClass) || loginClass == null){
                error("未登录", jsCallback);
                return;
            }else{
                intent.setComponent(new ComponentName(activity.getPackageName(), loginClass));
                // For a WXPageActivity target, the page to show is passed as intent data: a JSON
                // text holding the bundle URL from AppConfig.loginUrl and a title, parsed as a
                // Uri.
                if(loginClass.endsWith(".WXPageActivity")){
                    //使用默认的登录页地址
                    String loginUrl = AppConfig.loginUrl;
                    try {
                        //构造数据
                        JSONObject data = new JSONObject();
                        data.put("WeexBundle", Uri.parse(loginUrl).toString());
                        data.put("WeexTitle", "用户登录");

                        intent.setData(Uri.parse(data.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Request code 1122 must match the check in onActivityResult, otherwise the outcome
            // never reaches mCallback.
            activity.startActivityForResult(intent, 1122);
        }else{
            // Already logged in: success is reported with a message only, without the user data
            // that getUserInfo returns.
            success("已登录",jsCallback);
        }
    }

    private void error(String msg,JSCallback jsCallback) {
        if (jsCallback != null) {
            jsCallback.invoke(JsResult.error(msg));
        }
    }

    private void success(Object data,String msg,JSCallback jsCallback) {
        if (jsCallback != null) {
            jsCallback.invoke(JsResult.success(data,msg));
        }
    }
    private void success(String msg,JSCallback jsCallback) {
        if (jsCallback != null) {
            jsCallback.invoke(JsResult.successMessage(msg));
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled, so a cancelled login leaves mCallback uninvoked.
        // After success, getTicket re-reads the store, so the page receives a ticket or the stored
        // data, not just a flag.
        if(requestCode == 1122 && resultCode == Activity.RESULT_OK){
            if(TextUtils.isEmpty(ConfigUtils.getInstance("user_info").getString("userinfo", ""))){
                error("未登录", mCallback);
            }else{
                getTicket(mCallback);
            }
        }
    }

    //注销登录态
    @JSMethod
    public void logoutApp(JSCallback jsCallback) {
        String userData = ConfigUtils.getInstance("user_info").getString("userinfo", "");
        // Logging out with no stored login reports 未登录 instead of success.
        if (TextUtils.isEmpty(userData)) {
            error("未登录", jsCallback);
        } else {
            //注销登录态
            SessionUtils.clearLogin();
            success("注销成功",jsCallback);
        }
    }


    //第三方登录授权
    @JSMethod
    public void platfomLogin(final String thirdPlatformName,final JSCallback jsCallback) {
        //已存在授权时先移除账号
        Platform platform = ShareSDK.getPlatform(thirdPlatformName);
        // An unknown platform name returns without invoking the callback.
        if(platform == null){
            return;
        }
        // An existing authorization is removed first so that authorize asks the user again instead
        // of reusing the old account.
        if(platform.isAuthValid()){
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false); //设置false表示使用SSO授权方式
        //设置用户登录回调
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Map<String,Object> data = new HashMap<>();
                data.put("userId", platform.getDb().getUserId());
                data.put("userName",platform.getDb().getUserName());
                data.put("userIcon", platform.getDb().getUserIcon());
                //保存用户信息
                ConfigUtils.getInstance("user_info").putString("userinfo", platform.getDb().getUserName());
                success(data,"登录成功！",jsCallback);
            }
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                error("登录失败",jsCallback);
            }
            @Override
            public void onCancel(Platform platform, int action) {
                error("取消登录",jsCallback);
            }
        });
        //发起授权
        platform.authorize();
    }

    //第三方注销登录态
    @JSMethod
    public void platfomLogout(String thirdPlatformName) {
        Platform platform = ShareSDK.getPlatform(thirdPlatformName);
        if(platform==null){
            return;
        }
        if(platform.isAuthValid()){
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
            // The stored userinfo is cleared only when the platform still held a valid
            // authorization.
            ConfigUtils.getInstance("user_info").remove("userinfo");
        }
    }
    //获取指定uuid的状态
    @JSMethod
    public void getState(String data,JSCallback jsCallback){
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsCallback != null) {
                // The uuid field names a boolean key in the default store; a key that was never
                // set reads as false.
                jsCallback.invoke(JsResult.success(ConfigUtils.getDefaultInstance().getBoolean(jsonObject.optString("uuid"), false),"获取成功"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(jsCallback!=null) {
                jsCallback.invoke(JsResult.error("解析失败"));
            }
        }
    }
    //保存指定uuid的状态
    @JSMethod
    public void setState(String data,JSCallback jsCallback){
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Stores the flag under the uuid key; a missing state field is stored as false, which
            // matches getState's default.
            ConfigUtils.getDefaultInstance().putBoolean(jsonObject.optString("uuid"),jsonObject.optBoolean("state"));
            if (jsCallback != null) {
                jsCallback.invoke(JsResult.successMessage("成功"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(jsCallback!=null) {
                jsCallback.invoke(JsResult.error("解析失败"));
            }
        }
    }

    @JSMethod
    public void getGateway(JSCallback jsCallback) {
        if (jsCallback != null) {
            // Returns the configured gateway address as plain data; no request is made.
            jsCallback.invoke(JsResult.success(AppConfig.jisGateway,"jis接口域名"));
        }
    }
    /**
     * Converts each top-level field with String.valueOf, so nested objects or arrays become their
     * JSON text and JSON null becomes "null"; a field whose read fails is skipped after printing
     * the error.
     */
    private Map<String,String> jsonObject2Map(JSONObject object){
        Map<String,String> map = new HashMap<>();
        Iterator<String> nameItr = object.keys();
        String name = "";
        while(nameItr.hasNext()) {
            try {
                name = nameItr.next();
                map.put(name, String.valueOf(object.get(name)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
