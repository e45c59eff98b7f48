/*
 * Bridges face-verification requests from Weex JS to a subclass's onSweepFace. Each request stores
 * its JSCallback and host Activity in fields, overwriting those of the previous one. The subclass
 * later reports back through onSweepFaceResult or onSweepFaceError, which answer whichever
 * callback was stored last.
 */
package com.eldero.android.weexlib.certify;

import android.app.Activity;
import android.content.Context;

import core.weex.bridge.result.CallbackResult;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  认证服务
 */
public abstract class SweepFaceModule extends WXModule {

    protected Activity activity;
    protected JSCallback callback;

    /**
     * presentation is true when the request comes from authWithFace and false when it comes from
     * authWithGAFace.
     */
    protected abstract void onSweepFace(String name, String idCard,boolean presentation);

    /**
     * 发起刷脸认证
     *
     * @throws JSONException
     */
    @JSMethod
    public void authWithFace(String params, JSCallback callback) throws JSONException {
        // The callback is stored before the context check, so a request that stops there still
        // replaces the earlier callback.
        this.callback = callback;
        Context context = mWXSDKInstance.getContext();
        if (context == null) {
            return;
        }
        // This cast assumes the Weex context is an Activity and throws ClassCastException
        // otherwise.
        this.activity = (Activity) mWXSDKInstance.getContext();
        // Malformed params throw JSONException out to the bridge, and no error reply is sent.
        // Missing keys read as "".
        JSONObject jsonObject = new JSONObject(params);
        String name = jsonObject.optString("name");
        String idCard = jsonObject.optString("idcard");
        onSweepFace(name, idCard,true);
    }

    /**
     * 发起刷脸认证
     */
    @JSMethod
    public void authWithGAFace(String params, JSCallback callback) {
        this.callback = callback;
        Context context = mWXSDKInstance.getContext();
        if (context == null) {
            return;
        }
        this.activity = (Activity) mWXSDKInstance.getContext();
        // Unlike authWithFace, malformed params are caught here and onSweepFace is not called;
        // JS gets an error reply instead.
        try {
            JSONObject jsonObject = new JSONObject(params);
            String name = jsonObject.optString("name");
            String idCard = jsonObject.optString("idcard");
            onSweepFace(name, idCard,false);
        } catch (JSONException e) {
            e.printStackTrace();
            onSweepFaceError(e.getMessage());
        }
    }

    /**
     * 扫脸识别失败
     */
    protected void onSweepFaceError(String errorInfo) {
        // A null callback means no request has been made yet, and the report is dropped.
        if (callback != null) {
            callback.invoke(CallbackResult.error(errorInfo));
        }
    }

    /**
     * 扫脸识别成功
     */
    protected void onSweepFaceResult(String content) {
        if (callback != null) {
            callback.invoke(CallbackResult.success(content, "扫脸成功"));
        }
    }

}
