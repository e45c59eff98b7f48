/*
 * Lets Weex script scan a QR code and routes the scanned text by its content. qrScan stores the JS
 * callback and asks for camera and storage permission; once granted, it opens the scanner with
 * request code 1. onActivityResult then either opens a web page, starts the PC login flow, starts
 * the face-check-for-another-person flow, or hands the text back to script. The face flow runs in
 * steps that share state through the pcuuid, name and idcard fields: fetch identity from the
 * server, start liveness detection with request code 200, send the captured face to verification,
 * and on a match notify the PC through retrunPC.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.web.bridge.util.WebRouter;
import app.web.bridge.util.WeexResult;

import com.eldero.android.complat.http.HttpRequest;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.LivenessHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.util.SimpleImageStore;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeModule extends WXModule {

    /**
     * Set by qrScan and kept until the next call; onActivityResult checks it to decide between
     * reporting the scan to script and opening the result itself.
     */
    private JSCallback mCallback;
    /**
     * Holds the permission subscription so onActivityDestroy can dispose it and the grant handler
     * does not run after the activity is gone.
     */
    private Disposable mDisposable;

    /**
     * Taken from the scanned code's "jiscode" value and sent back to the server by retrunPC once
     * verification succeeds.
     */
    private String pcuuid;
    /**
     * Filled with idcard from the decrypted identity reply; verification sends both with the face
     * picture, so they must be set before the request-code-200 result arrives.
     */
    private String name;
    private String idcard;

    /**
     * 打开二维码扫描
     */
    private void intentQRCode(Activity activity) {
        // Request code 1 is the value onActivityResult matches to recognise a scan result.
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * PC端扫码登录
     */
    private void pcScanCodeLogin(String code) {
        // The module's context can be null after it is detached, so the call then does nothing.
        if (null == mWXSDKInstance.getContext()) return;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // An empty stored userinfo string is treated as not logged in, which sends the user to the
        // login screen first.
        String userinfo = ConfigUtils.getSharedPreferences("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            Intent intent = new Intent();
            String loginClass = "";
            try {
                // The login screen's class name comes from the app's manifest meta-data; if the
                // package lookup fails, loginClass stays empty.
                ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                loginClass = appInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // With no login class configured, script is told so through the callback and no
            // activity is started.
            if ("".equals(loginClass) || null == loginClass) {
                mCallback.invoke(WeexResult.build(code, "未配置登录页面"));
                return;
            } else {
                intent.setComponent(new ComponentName(activity.getPackageName(), loginClass));
                // A Weex page host needs its bundle address and title, so they are packed as JSON
                // into the intent's data.
                if (loginClass.endsWith(".WXPageActivity")) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("WeexBundle", Uri.parse(AppConfig.loginUrl).toString());
                        object.put("WeexTitle", "用户登录");
                        intent.setData(Uri.parse(object.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            activity.startActivityForResult(intent, 1122);
        } else {
            // The stored user type defaults to 1 and is compared as text, so a stored 2 matches
            // only a code whose userType is "2".
            int type = ConfigUtils.getSharedPreferences("user_info").getInt("type", 1);
            String loginuserType = String.valueOf(type);
            try {
                JSONObject codeJson = new JSONObject(code);
                JSONObject userobject = new JSONObject(userinfo);
                String jislogin = codeJson.optString("jislogin", "");
                String userType = codeJson.optString("userType", "");
                String token = userobject.optString("token", "");
                if (loginuserType.equals(userType)) {
                    // The confirm page receives the code's jislogin as qrcode, plus the user's
                    // token and type, as query parameters.
                    WXPageActivity.start(activity, AppConfig.confirmLoginUrl + "?qrcode=" + jislogin +
                            "&token=" + token + "&userType=" + userType, "扫码登录");
                } else {
                    ToastUtils.showToast("当前用户类型不一致，无法扫码登录！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Reached when either the scanned text or the stored userinfo is not valid JSON.
                mCallback.invoke(WeexResult.build(code, "二维码格式错误"));
            }

        }
    }

    /**
     * PC端为他人扫码刷脸
     */
    private void pcScanFaceForOther(String code) {
        if (null == mWXSDKInstance.getContext()) return;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        try {
            JSONObject object = new JSONObject(code);
            // Kept in a field because retrunPC needs it later, after the liveness and verification
            // callbacks have run.
            pcuuid = object.optString("jiscode", "");

            JSONObject param = new JSONObject();
            param.put("uuid", pcuuid);
            // The uuid is encrypted with the app key and sent as "params", with the app id as
            // "appmark".
            String paramEncrypt = EncryptUtils.encrypt(AppConfig.appKey, param.toString());
            HttpRequest.post("https://zwfw.sd.gov.cn/JIS/jisapi/receiveIdentityInfo.do")
                    .addParam("appmark", AppConfig.appId)
                    .addParam("params", paramEncrypt)
                    .execute(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String params = object.optString("data", "");
                                // The reply's "data" is decrypted with the same key and yields
                                // name and papersNumber.
                                String decrypt = EncryptUtils.decrypt(AppConfig.appKey, params);
                                JSONObject paramobject = new JSONObject(decrypt);
                                name = paramobject.optString("name", "");
                                idcard = paramobject.optString("papersNumber", "");

                                // Liveness detection starts only when both values came back;
                                // otherwise nothing is shown to the user.
                                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(idcard)) {
                                    activity.startActivityForResult(new Intent(activity, SilentLivenessActivity.class), 200);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("获取身份信息失败");
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            ToastUtils.showToast(msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回PC端人脸核对
     */
    private void retrunPC() {
        // Sends {"code":"1","uuid":pcuuid} encrypted; if encryption throws, paramEncrypt stays
        // empty and the request still goes out.
        JSONObject param = new JSONObject();
        String paramEncrypt = "";
        try {
            param.put("code", "1");
            param.put("uuid", pcuuid);
            paramEncrypt = EncryptUtils.encrypt(AppConfig.appKey, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequest.post("https://zwfw.sd.gov.cn/JIS/jisapi/returnUrl.do")
                .addParam("params", paramEncrypt)
                .addParam("appmark", AppConfig.appId)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // The server's own "msg" text is what the user sees, whatever the
                            // outcome.
                            String message = object.optString("msg", "");
                            ToastUtils.showToast(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * 活体检测结果比对
     */
    private void verification(Bitmap data) {
        // The face image is compressed as JPEG at quality 100 and Base64-encoded without line
        // breaks, then sent with the stored name and idcard.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        data.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        String enStr = Base64.encodeToString(bytes, Base64.NO_WRAP);
        Map<String, String> params = new HashMap<>();
        params.put("xm", name);
        params.put("sfzhm", idcard);
        params.put("picture", enStr);
        ApiClient.requestInterface("khddzjkrawxb", "gahtjc", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object = jsonObject.optJSONObject("data");
                    // A reply without a "data" object ends silently, with no toast.
                    if (null != object) {
                        JSONObject bizPackage = object.optJSONObject("bizPackage");
                        String authResult = bizPackage.optString("authResult");
                        // Only this exact authResult value notifies the PC; any other value, or a
                        // parse error in the catch below, shows the failure toast.
                        if ("00XX".equals(authResult)) {
                            retrunPC();
                        } else {
                            ToastUtils.showToast("活体检测失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("活体检测失败");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Null when qrScan was never called.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a completed scan; a cancelled scanner falls through without any message.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("SCAN_RESULT");
            // An empty scan text is reported as cancelled.
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showToast("已取消");
            } else if (null != mCallback) {
                // The checks run in this order, so text containing both "jislogin" and "jiscode"
                // goes to the login flow.
                if (result.contains("https://sdywtb.shandong.gov.cn/hcp/index.html")) {
                    WebRouter.open((Activity) mWXSDKInstance.getContext(),
                            "https://wfw.isdapp.shandong.gov.cn/filejmas/jmas/jmasbucket/jmopen_files/webapp/html5/shandonghaochaping/index.html",
                            "", "", "");
                } else if (result.contains("jislogin")) {
                    pcScanCodeLogin(result);
                } else if (result.contains("jiscode")) {
                    pcScanFaceForOther(result);
                } else {
                    // Any other scan text is returned to script as a success.
                    mCallback.invoke(WeexResult.build(result, "扫描成功！"));
                }
            } else if (null != mWXSDKInstance.getContext()) {
                Activity activity = (Activity) mWXSDKInstance.getContext();
                if (result.contains(".js") || result.contains(".bundle.wx")) {
                    WXPageActivity.start(activity, result, "");
                } else {
                    WebRouter.open(activity, result, "", "", "");
                }
            }
        } else if (requestCode == 200) {
            // Release runs for every liveness result, before its outcome is checked.
            LivenessHelper.release(resultCode);

            if (resultCode == Activity.RESULT_OK) {
                // The picture is looked up in SimpleImageStore by the returned key unless the
                // activity flagged an internal error.
                if (null != data && !data.getBooleanExtra("result_deal_error_inner", false)) {
                    String key = data.getStringExtra("result_image_key");
                    Bitmap bitmap = SimpleImageStore.getInstance().get(key);
                    if (null != bitmap) {
                        verification(bitmap);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED || resultCode == 257) {
                ToastUtils.showToast("您已取消扫脸");
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("facestate", false);
                    jsonObject.put("message", "活体检测失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast("活体检测失败");
            }
        }
    }

    @JSMethod
    public void qrScan(JSCallback callback) {
        // Stored before the permission prompt so the later scan result can reach script.
        mCallback = callback;
        final Activity activity = (Activity) mWXSDKInstance.getContext();
        // RxPermissions emits a single true only when both permissions are granted.
        mDisposable = new RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentQRCode(activity);
                    } else {
                        ToastUtils.showToast("您已拒绝权限，无法使用二维码组件");
                    }
                });
    }
}
