package com.eldero.android.complat.utils;

import android.util.Log;

/**
 * Called when the silent-liveness screen returns. Its callers hand it only the result code; the
 * liveness SDK keeps no session on the app side to free, so this records the outcome.
 */
public class LivenessHelper {

    private static final String TAG = "LivenessHelper";

    public static void release(int resultCode) {
        Log.d(TAG, "liveness finished, result " + resultCode);
    }
}
