/*
 * Checks whether an app is installed and starts its launcher activity, both by package name
 * through the PackageManager. The forms without a Context use ContextHolder's, so
 * ContextHolder.init must have run first.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtils {

    public static boolean isInstalled(String packageName) {
        return isInstalled(ContextHolder.getContext(), packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed, and no PackageManager call is made.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not present, and
            // that exception is the not-installed answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return isInstalled(packageName);
    }

    /** Starts the app's launcher activity; does nothing when it has none. */
    public static void launch(String packageName) {
        Context context = ContextHolder.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // The held context is the application context, and an activity started from outside an
            // activity needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void launchApp(String packageName) {
        launch(packageName);
    }
}
