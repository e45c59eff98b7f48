/*
 * Weex JS module for captchas. One method generates a captcha of a requested size and returns it
 * to JS through CallbackResult.success. The other shows a dialog and replies only when
 * verification succeeds.
 */
package com.eldero.android.weexlib.captcha;

import android.content.Context;

import core.weex.bridge.result.CallbackResult;

import com.eldero.android.complat.utils.CaptchaUtils;
import com.eldero.android.complat.widget.dialog.CaptchaDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaModule extends WXModule {

    private void success(Object data, String extra, JSCallback callback) {
        if (callback != null) {
            callback.invoke(CallbackResult.success(data, extra));
        }
    }

    @JSMethod
    public void generateCaptchaWithSize(String params, JSCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        // optInt gives 0 for a missing or non-numeric key, so omitted sizes reach the generator as
        // 0.
        int width = jsonObject.optInt("width");
        int height = jsonObject.optInt("height");
        success(CaptchaUtils.getInstance().generate(width, height), "", callback);
    }

    @JSMethod
    public void showCaptcha(JSCallback completion) {
        Context context = mWXSDKInstance.getContext();
        // Without a context the call returns and JS gets no reply at all.
        if (context == null) {
            return;
        }
        CaptchaDialog.Builder builder = new CaptchaDialog.Builder(context)
                .setOnVerifySuccessListener(() -> {
                    success("", "验证成功", completion);
                });
        builder.create().show();
    }
}
