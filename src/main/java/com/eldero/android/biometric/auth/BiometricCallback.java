package com.eldero.android.biometric.auth;

/**
 * Outcome of a fingerprint check: onFailed for a finger that did not match (the check goes on),
 * onSucceeded, onError when the check ended without a result, onCancel when the user closed it.
 */
public interface BiometricCallback {

    void onFailed();

    void onSucceeded();

    void onError();

    void onCancel();
}
