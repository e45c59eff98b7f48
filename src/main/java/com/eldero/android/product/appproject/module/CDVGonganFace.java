/*
 * Runs a silent liveness face capture for a Cordova call and checks the captured face against a
 * name and ID number through a server interface. execute stores the callback, name and ID, then
 * requests permissions on the UI thread. Once they are granted, checkLoginAndStart either opens a
 * login activity (request code 1122) or calls startLiveness, which launches SilentLivenessActivity
 * (request code 200). onActivityResult routes both request codes, and a stored capture goes to
 * submitFaceImage, which posts the image and answers with a JSON string of facestate, message and
 * faceimg. Every answer in this class goes through callbackContext.success, including failures,
 * and never through error.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.net.callback.RequestCallBack;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.util.SimpleImageStore;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVGonganFace extends BaseCordovaPlugin {

    /**
     * Replaced on each execute call; answers from activity results and from the network callback
     * go to whichever context was stored last.
     */
    private CallbackContext callbackContext;
    private final UserModel userModel = new UserModel();
    /**
     * Set from execute's first argument, where optString gives "" for a missing value. When it is
     * empty, startLiveness fills it and certNo from the logged-in user.
     */
    private String userName;
    private String certNo;

    /**
     * Holds the permission subscription so onDestroy can dispose it; each requestPermissions call
     * overwrites it.
     */
    private Disposable disposable;

    @Override
    protected boolean executeAction(String action, JSONArray args) {
        return false;
    }

    private void requestPermissions() {
        // Both permissions must be granted. On denial a toast is shown and the callback gets
        // facestate false.
        disposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                granted -> {
                    if (granted) {
                        checkLoginAndStart();
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用活体检测功能");
                        JSONObject json = new JSONObject();
                        try {
                            json.put("facestate", false);
                            json.put("message", "您已拒绝权限，无法使用活体检测功能");
                            json.put("faceimg", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callbackContext.success(json.toString());
                    }
                }
        );
    }

    /**
     * 上传活体检测人脸截图进行核验
     *
     * @param bitmap 活体检测成功后的人脸截图
     */
    private void submitFaceImage(Bitmap bitmap) {
        // Compresses at JPEG quality 100 in memory. The same base64 text, encoded with NO_WRAP so
        // it has no line breaks, is sent as picture and returned as faceimg when data is present.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();
        final String base64img = Base64.encodeToString(bitmapByte, Base64.NO_WRAP);
        // userName is sent under xm, certNo under sfzhm and the image under picture.
        Map<String, String> params = new HashMap<>();
        params.put("xm", userName);
        params.put("sfzhm", certNo);
        params.put("picture", base64img);
        // The two strings select the server interface. The answer arrives asynchronously in
        // onError or onSuccess, and each of them replies to the stored callback.
        ApiClient.requestInterface("khddzjkrawxb", "gahtjc", params, new RequestCallBack<String>() {
            @Override
            public void onError(int statusCode, String errorMsg) {
                // A request failure becomes facestate false, with the error text as message.
                JSONObject json = new JSONObject();
                try {
                    json.put("facestate", false);
                    json.put("message", errorMsg);
                    json.put("faceimg", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callbackContext.success(json.toString());
            }
            @Override
            public void onSuccess(String response) {
                try {
                    // The server's own response object is returned with facestate and faceimg
                    // added, so its other fields also reach JavaScript. For example,
                    // {"data":{"bizPackage":{"authResult":"00XX"}}} yields facestate true plus the
                    // base64 image.
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // If data has no bizPackage object, optJSONObject returns null and this
                        // call throws. The catch below then answers facestate false.
                        String authResult = data.optJSONObject("bizPackage").optString("authResult");
                        if ("00XX".equals(authResult)) {
                            json.put("facestate", true);
                        } else {
                            json.put("facestate", false);
                        }
                        json.put("faceimg", base64img);
                    } else {
                        // Without a data object the rest of the response is kept, but facestate is
                        // false and faceimg is empty.
                        json.put("facestate", false);
                        json.put("faceimg", "");
                    }
                    callbackContext.success(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("facestate", false);
                        json.put("faceimg", "");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    callbackContext.success(json.toString());
                }
            }
        });
    }

    public void startLiveness() {
        // startLiveness needs a logged-in user. An authlevel containing "0" stops at a toast
        // asking for real-name verification.
        UserInfoBean mLoginUser = userModel.getLoginUser();
        if (mLoginUser != null) {
            if (mLoginUser.getAuthlevel().contains("0")) {
                ToastUtils.showShort("请先进行实名认证");
            } else {
                // Name and ID are taken from the user only when no name was passed. Usertype "1"
                // uses papersnumber and "2" uses cardid; any other type leaves certNo as it was.
                if (StringUtils.isEmpty(this.userName)) {        //如果传递的姓名信息为空
                    this.userName = mLoginUser.getName();
                    if (mLoginUser.getUsertype().equals("1")) {
                        this.certNo = mLoginUser.getPapersnumber();
                    } else if (mLoginUser.getUsertype().equals("2")) {
                        this.certNo = mLoginUser.getCardid();
                    }
                }
                Intent intent = new Intent(cordova.getActivity(), SilentLivenessActivity.class);
                // Request code 200 routes the liveness result to the 200 branch of
                // onActivityResult.
                cordova.startActivityForResult(this, intent, 200);
            }
        } else {
            ToastUtils.showShort("请先登录");
            callbackContext.success("未登录");
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if ("GAFace".equals(action)) {
            // optString returns "" for a missing index, which checkLoginAndStart and startLiveness
            // treat as "no name passed".
            this.userName = args.optString(0);
            this.certNo = args.optString(1);
            // Permissions are requested on the UI thread. execute returns true at once, and the
            // answer comes later through the stored callback.
            cordova.getActivity().runOnUiThread(() -> {
                requestPermissions();
            });
        }
        return true;
    }


    public void checkLoginAndStart() {      //检查是否登录
        // A passed name skips this login check, but startLiveness still needs a logged-in user.
        if (StringUtils.isEmpty(this.userName)) {
            // Login is judged by a non-empty userinfo entry in the user_info config store.
            String userInfo = ConfigUtils.getInstance("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(userInfo)) {      //如果没有登录
                Intent intent = new Intent();
                String loginClassName = "";
                try {
                    // The login activity class name is read from the application's meta-data. If
                    // the lookup fails, the name stays "" and the branch below answers 未登录.
                    loginClassName = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (!"".equals(loginClassName) && loginClassName != null) {
                    intent.setComponent(new ComponentName(cordova.getActivity().getPackageName(), loginClassName));
                    //打开登录类
                    //如果weex的登录
                    if (loginClassName.endsWith(".WXPageActivity")) {
                        // For a Weex page login, the intent data is JSON text holding the login
                        // bundle URL and the page title.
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
                // Request code 1122 sends the login result back to onActivityResult. There, a
                // result other than RESULT_OK is answered with "未登录".
                cordova.startActivityForResult(this, intent, 1122);
            } else {    //如果已经登录了
                startLiveness();
            }
        } else {
            startLiveness();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1122) {
            //处理登录返回
            if (resultCode == Activity.RESULT_OK) {
                // Even after RESULT_OK the stored userinfo is checked again. If it is present,
                // checkLoginAndStart runs once more and now reaches startLiveness.
                String userInfo = ConfigUtils.getInstance("user_info").getString("userinfo", "");
                if (TextUtils.isEmpty(userInfo)) {
                    callbackContext.success("未登录");
                } else {
                    checkLoginAndStart();
                }
            } else {
                callbackContext.success("未登录");
            }
        } else if (requestCode == 200) {
            // A cancel and result code 257 both answer facestate false with message 已取消.
            switch (resultCode) {
                // error deal
                case Activity.RESULT_CANCELED:
                case 257:
                    JSONObject json = new JSONObject();
                    try {
                        json.put("facestate", false);
                        json.put("message", "已取消");
                        json.put("faceimg", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackContext.success(json.toString());
                    break;
                case Activity.RESULT_OK:
                    // If the intent is null, the error flag is set or no bitmap is stored, the
                    // result falls through to the failure answer of the default case.
                    if (intent != null) {
                        // avoid deal error
                        if (!intent.getBooleanExtra("result_deal_error_inner", false)) {
                            String imageKey = intent.getStringExtra("result_image_key");
                            Bitmap bitmap = SimpleImageStore.getInstance().get(imageKey);
                            if (bitmap != null) {
                                submitFaceImage(bitmap);
                                // This break is the only way out of RESULT_OK before the default
                                // answer, so it needs a non-null intent, no error flag and a
                                // stored bitmap.
                                break;
                            }
                        }
                    }
                // Also reached for any result code not listed above. Unlike the other answers,
                // this one has no faceimg field.
                default:
                    JSONObject _json = new JSONObject();
                    try {
                        _json.put("facestate", false);
                        _json.put("message", "活体检测失败");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackContext.success(_json.toString());
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the permission subscription, so its lambda does not run after the plugin
        // is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
