/*
 * Gives Weex pages a biometric check and a fingerprint-hardware probe. authWithBiometrics builds a
 * BiometricPromptManager whose callback answers the page directly. It also keeps the page callback
 * in a field, so onActivityResult can answer when the check comes back as an activity result with
 * BiometricConfig.REQUEST_CODE. The manager is kept so it can be destroyed with the activity.
 */
package com.eldero.android.weexlib.biometrics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import c.common.lib.base.result.ResultUtils;

import com.eldero.android.biometric.auth.BiometricCallback;
import com.eldero.android.biometric.auth.BiometricConfig;
import com.eldero.android.biometric.auth.BiometricPromptManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 生物特征识别
 */

public class BiometricsModule extends WXModule {
    /**
     * Holds the most recent manager so onActivityDestroy can release it.
     */
    private BiometricPromptManager manager;
    /**
     * Page callback from the latest authWithBiometrics call, read by onActivityResult; a newer
     * call overwrites it.
     */
    private JSCallback callback;

    /**
     * 唤起“使用生物特征验证”页面
     */
    @JSMethod
    public void authWithBiometrics(final JSCallback jsCallback) {
        // Stored before the context check, so it is set even when this call returns early.
        this.callback = jsCallback;
        // Without a context there is nothing to host the prompt, and the page gets no answer.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        // The cast requires the Weex instance to run in an Activity; any other Context throws
        // ClassCastException.
        Activity context = (Activity) mWXSDKInstance.getContext();
        manager = new BiometricPromptManager.Builder(context)
                .setCallback(new BiometricCallback() {
                    // A failed match sends nothing to the page; only success, error and cancel
                    // answer it.
                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onSucceeded() {
                        if (jsCallback != null) {
                            jsCallback.invoke(ResultUtils.success(""));
                        }
                    }

                    @Override
                    public void onError() {
                        // Error and cancel give the page the same fail result, so it cannot tell
                        // them apart.
                        if (jsCallback != null) {
                            jsCallback.invoke(ResultUtils.fail(""));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (jsCallback != null) {
                            jsCallback.invoke(ResultUtils.fail(""));
                        }
                    }
                })
                .build();
    }

    /**
     * 判断指纹模块可用性
     */
    @JSMethod
    public void biometricsAvaliable(final JSCallback jsCallback) {
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        // FingerprintManager exists only from API 23 (M), so older devices are reported as
        // unavailable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (jsCallback != null) {
                jsCallback.invoke(ResultUtils.fail("指纹模块不可用"));
            }
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) mWXSDKInstance.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        // Only hardware presence is checked, not whether any fingerprint is enrolled.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            if (jsCallback != null) {
                jsCallback.invoke(ResultUtils.fail("指纹模块不可用"));
            }
            return;
        }
        if (jsCallback != null) {
            jsCallback.invoke(ResultUtils.success("指纹模块可用"));
            return;
        }
    }

    /**
     * 页面销毁时释放验证管理器
     */

    @Override
    public void onActivityDestroy() {
        // Null when authWithBiometrics was never called or returned before building a manager.
        if (manager != null) {
            manager.destroy();
        }
        super.onActivityDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to super; for this one, RESULT_OK means success and any
        // other result code, including cancel, means fail.
        if (requestCode == BiometricConfig.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.invoke(ResultUtils.success(""));
                }
            } else {
                if (callback != null) {
                    callback.invoke(ResultUtils.fail(""));
                }
            }
        }
    }
}
