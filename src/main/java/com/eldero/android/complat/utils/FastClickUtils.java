package com.eldero.android.complat.utils;

import android.os.SystemClock;

/**
 * Reports whether a click comes within the given time of the previous one (any click through
 * this class counts). Every call records its own time.
 */
public class FastClickUtils {

    private static final long DEFAULT_INTERVAL_MS = 800;
    private static long lastClickTime = -1;

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now - lastClickTime < intervalMs;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick(long intervalMs) {
        return isFastClick(intervalMs);
    }
}
