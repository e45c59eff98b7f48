/*
 * Runs a face verification for a Cordova call through FaceVerifier and reports the outcome as a
 * JSON object. "humanface" clears the name and ID so that they come from the logged-in user, while
 * "humanfaceByNameId" takes them from the first two arguments. Both actions then request the
 * camera permission on the UI thread. checkLoginAndStart opens a login activity (request code
 * 1122) when no name was given and no user info is stored; otherwise startHumanFace starts the
 * check. The outcome arrives in handleFaceResult or onAuthError, which fill the shared params map
 * and send it through callbackContext.success.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.product.common.FaceVerifier;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVHumanFace extends BaseCordovaPlugin {
    /**
     * Replaced by each execute call; the permission, login and verifier results all answer through
     * the context stored last.
     */
    private CallbackContext callbackContext;
    private final UserModel userModel = new UserModel();
    /**
     * "" means "take name and ID from the logged-in user"; checkLoginAndStart and startHumanFace
     * compare against "" exactly.
     */
    private String name;
    private String idNumber;

    /**
     * Shared by all calls. onAuthError clears it first, so an error result carries no data from an
     * earlier call.
     */
    private final Map<String, String> params = new HashMap<>();

    private Disposable disposable;
    /**
     * Holds the last JSONObject sent to the callback and is replaced on each answer.
     */
    private JSONObject result;

    @Override
    protected boolean executeAction(String action, JSONArray args) {
        return false;
    }

    private void requestPermission() {
        // Only the camera is requested. On denial a toast is shown and the callback gets an error.
        disposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA).subscribe(
                granted -> {
                    if (granted) {
                        checkLoginAndStart();
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用活体检测功能");
                        callbackContext.error("您已拒绝权限，无法使用活体检测功能");
                    }
                }
        );
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if ("humanface".equals(action)) {
            // Clearing both fields makes startHumanFace fill them from the logged-in user.
            this.name = "";
            this.idNumber = "";
            cordova.getActivity().runOnUiThread(() -> {
                requestPermission();
            });
        } else if ("humanfaceByNameId".equals(action)) {
            // getString throws JSONException when an argument is missing, and execute passes that
            // exception on to Cordova.
            this.name = args.getString(0);
            this.idNumber = args.getString(1);
            cordova.getActivity().runOnUiThread(() -> {
                requestPermission();
            });
        }
        return true;
    }

    public void checkLoginAndStart() {      //检查是否登录
        // The login check runs only when no name was passed; a passed name goes straight to
        // startHumanFace.
        if ("".equals(this.name)) {
            String userInfo = ConfigUtils.getInstance("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(userInfo)) {      //如果没有登录
                Intent intent = new Intent();
                String loginClassName = "";
                try {
                    // The login activity class name comes from the application's meta-data. A
                    // failed lookup leaves it "", which is answered with 未登录.
                    loginClassName = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (!"".equals(loginClassName) && loginClassName != null) {
                    intent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), loginClassName));
                    //打开登录类
                    //如果weex的登录
                    if (loginClassName.endsWith(".WXPageActivity")) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("WeexBundle", Uri.parse(AppConfig.loginUrl).toString());
                            json.put("WeexTitle", "用户登录");
                            intent.setData(Uri.parse(json.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    callbackContext.success("未登录");
                    return;
                }
                // Request code 1122 returns the login result to onActivityResult.
                cordova.startActivityForResult(this, intent, 1122);
            } else {    //如果已经登录了
                startHumanFace();
            }
        } else {
            startHumanFace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1122 is handled. With RESULT_OK and no stored user info the answer is
        // 未登录; other result codes are not answered here.
        if (requestCode == 1122) {
            //处理登录返回
            if (resultCode == Activity.RESULT_OK) {
                String userInfo = ConfigUtils.getInstance("user_info").getString("userinfo", "");
                if (TextUtils.isEmpty(userInfo)) {
                    callbackContext.success("未登录");
                } else {
                    // With user info now stored, this call reaches startHumanFace.
                    checkLoginAndStart();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void startHumanFace() {
        UserInfoBean mLoginUser = userModel.getLoginUser();
        if (mLoginUser != null) {
            // Real-name verification is required: an authlevel containing "0" ends with a toast
            // and callbackContext.error.
            if (mLoginUser.getAuthlevel().contains("0")) {
                ToastUtils.showShort("请先进行实名认证");
                callbackContext.error("请先进行实名认证");
            } else {
                // A name is taken from the user only when none was passed. Usertype "1" uses
                // papersnumber and "2" uses cardid; any other type keeps idNumber as it was.
                if ("".equals(this.name)) {        //如果传递的姓名信息为空
                    this.name = mLoginUser.getName();
                    if (mLoginUser.getUsertype().equals("1")) {
                        this.idNumber = mLoginUser.getPapersnumber();
                    } else if (mLoginUser.getUsertype().equals("2")) {
                        this.idNumber = mLoginUser.getCardid();
                    }
                }
                // A new FaceVerifier is built for each check, using the current activity.
                FaceVerifier faceVerifier = new FaceVerifier(cordova.getActivity());
                // A finished check comes back through handleFaceResult, and a failure to start
                // comes through onAuthError.
                faceVerifier.verifyFace(name, idNumber, this::handleFaceResult, this::onAuthError);
            }
        } else {
            ToastUtils.showShort("请先登录");
        }
    }

    private void onAuthError(int code, String errCode) {
        params.clear();
        params.put("result", "false");
        params.put("msg", "获取支付宝地址失败");
        result = new JSONObject(params);
        // The failure is sent through success with result "false", so JavaScript must read the
        // result field to detect it.
        callbackContext.success(result);
    }

    /**
     * System error, cancel and no network send result "false", the rest "true"; msg tells them
     * apart. data is the whole map as String.valueOf text, not JSON.
     */
    private void handleFaceResult(Map result) {
        String resultStatus = (String) result.get("resultStatus");
        switch (resultStatus) {
            case "9000":
                // Only status 9000 posts a face event on RxBus, with a null payload. The default
                // case reports success without posting it.
                RxBus.getInstance().postWithTag("face", null);
                // params is not cleared on this path, but every case sets result, msg and data, so
                // all three keys hold values from this call.
                params.put("result", "true");
                params.put("msg", "成功");
                params.put("data", String.valueOf(result));
                this.result = new JSONObject(params);
                callbackContext.success(this.result);
                break;
            case "4000":
                params.put("result", "false");
                params.put("msg", "系统异常");
                params.put("data", String.valueOf(result));
                this.result = new JSONObject(params);
                callbackContext.success(this.result);
                break;
            case "6001":
                params.put("result", "false");
                params.put("msg", "已取消");
                params.put("data", String.valueOf(result));
                this.result = new JSONObject(params);
                callbackContext.success(this.result);
                break;
            case "6002":
                params.put("result", "false");
                params.put("msg", "网络异常");
                params.put("data", String.valueOf(result));
                this.result = new JSONObject(params);
                callbackContext.success(this.result);
                break;
            // Any status other than the four listed is reported as success, without the RxBus
            // event.
            default:
                params.put("result", "true");
                params.put("msg", "成功");
                params.put("data", String.valueOf(result));
                this.result = new JSONObject(params);
                callbackContext.success(this.result);
                break;

        }
    }
}
