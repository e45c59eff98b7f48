/*
 * Runs one identity check per instance: build() constructs the manager and calls authenticate()
 * before returning, which picks the fingerprint path or the screen-lock path from the API level,
 * hardware and enrolment. On the fingerprint path the CancellationSignal and dialog are shared
 * state. destroy() clears both and is called from the cancel button, on success and on error, so
 * the check and dialog end together. A screen-lock result goes to the activity's onActivityResult,
 * not to the callback.
 */
package com.eldero.android.biometric.auth;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Asks the user to verify with a fingerprint (FingerprintManager) as soon as it is built, showing
 * a small dialog with a cancel button meanwhile. Without an enrolled fingerprint the device's
 * screen-lock check is started for result with {@link BiometricConfig#REQUEST_CODE}; without
 * either, the callback gets onError.
 */
public class BiometricPromptManager {

    private final Activity activity;
    private final BiometricCallback callback;
    /**
     * Non-null only while a fingerprint check runs; destroy() sets it to null, and
     * onAuthenticationError uses that null to recognise a cancel the manager caused itself.
     */
    private CancellationSignal cancellationSignal;
    private AlertDialog dialog;

    private BiometricPromptManager(Activity activity, BiometricCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static class Builder {
        private final Activity activity;
        private BiometricCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCallback(BiometricCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The check starts inside build(), so setCallback must come first; the manager copies the
         * callback once, at construction.
         */
        public BiometricPromptManager build() {
            BiometricPromptManager manager = new BiometricPromptManager(activity, callback);
            manager.authenticate();
            return manager;
        }
    }

    /** Stops a check still running and closes its dialog. */
    public void destroy() {
        // Cancelling makes the system report a canceled error later; by then the signal is null,
        // so onAuthenticationError ignores it.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        cancellationSignal = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressLint("MissingPermission")
    private void authenticate() {
        // Below API 23 there is no FingerprintManager and no credential intent, so the only
        // outcome is onError.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyError();
            return;
        }
        FingerprintManager fingerprint = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        // Missing hardware and no enrolled finger both fall back to the screen lock.
        if (fingerprint != null && fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints()) {
            authenticateWithFingerprint(fingerprint);
        } else {
            confirmDeviceCredential();
        }
    }

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.M)
    private void authenticateWithFingerprint(FingerprintManager fingerprint) {
        cancellationSignal = new CancellationSignal();
        // Not cancelable, so the back key cannot close the dialog; only the cancel button does,
        // and it reports onCancel.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("指纹验证")
                .setMessage("请验证已有指纹")
                .setCancelable(false)
                .setNegativeButton("取消", (d, which) -> {
                    // Stops the check before reporting, so no success can follow a cancel.
                    destroy();
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
        dialog.show();
        // No crypto object, flags 0 and a null handler, so results come on the main looper.
        fingerprint.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                destroy();
                if (callback != null) {
                    callback.onSucceeded();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // The dialog and signal stay in place, so the user can try another finger.
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Any other error, or a cancel while the signal is still set, closes the dialog
                // and reports onError.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED && cancellationSignal == null) {
                    return;
                }
                destroy();
                notifyError();
            }
        }, null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void confirmDeviceCredential() {
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // A device with no PIN, pattern or password yields no intent, and the caller gets onError.
        Intent intent = keyguard == null || !keyguard.isDeviceSecure() ? null
                : keyguard.createConfirmDeviceCredentialIntent("身份验证", "请验证锁屏密码");
        if (intent == null) {
            notifyError();
        } else {
            // The answer comes to the activity, which must match BiometricConfig.REQUEST_CODE
            // itself.
            activity.startActivityForResult(intent, BiometricConfig.REQUEST_CODE);
        }
    }

    private void notifyError() {
        if (callback != null) {
            callback.onError();
        }
    }
}
