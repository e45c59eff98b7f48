/*
 * Every public method ends in showShort or showLong, which pass text and duration to the private
 * show. Both show and cancel post their work to the main looper, so the single toast field is read
 * and written only on the main thread, and the posted calls run in the order they were made.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread: each call is posted to the main thread. A new toast replaces the one
 * still showing. The int forms take a string resource id.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showShort(text(resId));
    }

    public static void showShortRes(int resId) {
        showShort(resId);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(String msg) {
        showShort(msg);
    }

    public static void show(int resId) {
        showShort(resId);
    }

    public static void showMessage(String msg) {
        showShort(msg);
    }

    public static void showMessage(int resId) {
        showShort(resId);
    }

    public static void showMessageRes(int resId) {
        showShort(resId);
    }

    public static void showToast(String msg) {
        showShort(msg);
    }

    public static void showToast(int resId) {
        showShort(resId);
    }

    public static void showText(String msg) {
        showShort(msg);
    }

    public static void cancel() {
        // This is posted as well, so it also cancels a toast whose show was posted earlier but has
        // not run yet.
        MAIN.post(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private static String text(int resId) {
        // Resolves the string on the calling thread, before anything is posted.
        return ContextHolder.getContext().getString(resId);
    }

    private static void show(String msg, int duration) {
        MAIN.post(() -> {
            Context context = ContextHolder.getContext();
            // With no context available, the message is dropped without error.
            if (context == null) {
                return;
            }
            if (toast != null) {
                // Cancelling the previous toast first lets the new one appear at once instead of
                // waiting behind it.
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, duration);
            toast.show();
        });
    }
}
