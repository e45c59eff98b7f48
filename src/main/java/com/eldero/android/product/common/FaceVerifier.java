/*
 * Runs face verification in two steps. verifyFace sends a name and an ID card number to a remote
 * interface while a loading dialog is shown, then passes the returned certifyId and "data" URL to
 * the verification SDK's ServiceFactory. The SDK reports its outcome through the caller's
 * ICallback. VerifyCallback receives only failures from the first step. The context must be an
 * Activity, because startFaceService casts it to one.
 */
package com.eldero.android.product.common;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance keeps one loading dialog, which is created on first use and reused by every later
 * verifyFace call.
 */
public class FaceVerifier {

    private LoadingDialog loadingDialog;
    private final Context context;

    public FaceVerifier(Context context) {
        this.context = context;
    }

    /**
     * Builds the SDK parameters with fastjson's JSONObject; the response below is parsed with
     * org.json, which is why that type is written out in full.
     */
    private void startFaceService(String certifyId, String url, ICallback callback) {
        JSONObject param = new JSONObject();
        param.put("url", url);
        param.put("certifyId", certifyId);
        param.put("bizCode", "FACE_SDK");
        // The cast throws ClassCastException if the verifier was built with a non-Activity
        // context.
        ServiceFactory.build().startService((Activity) context, param, callback);
    }

    public void verifyFace(String name, String idCard, final ICallback callback, final VerifyCallback verifyCallback) {
        if (loadingDialog == null) {
            // The dialog is made non-cancelable, so the user can't dismiss it while the request is
            // pending; every exit of the callback below cancels it.
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(context).setIconType(LoadingDialog.ICON_TYPE_LOADING)
                    .setTipWord(context.getString(R.string.pull_doing_end_refresh)).create(true);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();

        Map<String,String> map = new HashMap<>();
        map.put("name", name);
        map.put("idcard", idCard);
        ApiClient.requestInterface("sjiselvgn", "sdsljk", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null) loadingDialog.cancel();
                try {
                    org.json.JSONObject json = new org.json.JSONObject(result);
                    // The URL handed to the SDK is the response's "data" field. optString gives ""
                    // for missing keys, so an incomplete reply still reaches the SDK rather than
                    // the catch.
                    startFaceService(json.optString("certifyId"), json.optString("data"), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadingDialog != null) loadingDialog.cancel();
                    // Only an unparseable response reaches here, and it is reported as status -1
                    // with a fixed message.
                    verifyCallback.onError(-1, "扫脸失败");
                }
            }

            @Override
            public void onFail(int status, String error) {
                if (loadingDialog != null) loadingDialog.cancel();
                // The request layer's status and error text are passed to the caller unchanged.
                verifyCallback.onError(status, error);
            }
        });

    }

    /**
     * Failure channel for the request step only; the SDK's own result goes to the ICallback passed
     * to verifyFace.
     */
    public interface VerifyCallback {
        void onError(int status, String error);
    }
}
