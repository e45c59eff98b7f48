package com.eldero.android.biometric.auth;

public class BiometricConfig {

    /**
     * Request code of the screen-lock check started when the device has no enrolled fingerprint;
     * its result comes back to onActivityResult.
     */
    public static final int REQUEST_CODE = 0x0B10;
}
