package com.eldero.android.complat.utils;

import android.util.Log;

/**
 * Debug logging; the in-house LogUtils classes of the other packages are this one.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    protected LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }
}
