/*
 * Static helpers that query the system about what is on screen: whether this app or a system app
 * is in the foreground, whether a home launcher is on top, and whether the keyguard is up.
 * isAppForeground first collects the package names of system apps, then finds the foreground
 * package: through running processes and reflection on API 21 and above, and through the top
 * running task below that. Each helper reads system services on every call and keeps no state.
 */
package com.eldero.android.product.common;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppStateUtils {

    /**
     * Returns true when the foreground package is this app's own package or belongs to any app
     * flagged as a system app, and false when it is neither or can't be determined.
     */
    public static boolean isAppForeground(Context context) {
        PackageManager pm = context.getPackageManager();

        List<ApplicationInfo> aplist = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(aplist, new ApplicationInfo.DisplayNameComparator(pm));
        List<String> systemList = new ArrayList<String>();
        for (ApplicationInfo info : aplist) {
            // Tests bit 0 of the flags, the bit ApplicationInfo.FLAG_SYSTEM uses, so systemList
            // holds system apps only.
            if ((info.flags & 1) != 0) {
                systemList.add(info.packageName);
            }
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivity = null;
        int currentapiVersion = 0;
        try {
            // Build.VERSION.SDK is a string; if it fails to parse, the version stays 0 and the
            // pre-21 task-based branch is taken.
            currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {

        }
        if (currentapiVersion >= 21) {
            runningActivity = getForegroundProcessName(context);
        } else {
            // Takes the first of at most one running task and uses its top activity's package.
            ComponentName foregroundActivity = activityManager.getRunningTasks(1).get(0).topActivity;
            runningActivity = foregroundActivity.getPackageName();
        }
        // On API 21 and above, null means no foreground process with the expected state was found,
        // and that counts as not foreground.
        if (runningActivity == null) {
            return false;
        } else if (runningActivity.equals(context.getPackageName())) {
            return true;
        } else {
            for (String systemName : systemList) {
                if (systemName.equals(runningActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    @TargetApi(21)
    private static String getForegroundProcessName(Context context) {
        Field processStateField = null;
        try {
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo app : processes) {
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state = null;

                try {
                    state = processStateField.getInt(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (state != null && state == 2) {
                    return app.processName;
                }
            }
        }
        return null;
    }

    private static List<String> getHomeLauncherPackages(Context context) {
        List<String> packageNames = new ArrayList<>();
        final PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        // MATCH_DEFAULT_ONLY limits the result to activities that accept the default category, so
        // more than one launcher package can be returned.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            packageNames.add(resolveInfo.activityInfo.packageName);
        }

        return packageNames;
    }

    /**
     * True only when the top activity of the most recent task belongs to a package that resolves
     * the MAIN/HOME intent; an empty task list gives false.
     */
    public static boolean isHomeForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        List<String> homePackages = getHomeLauncherPackages(context);

        return !runningTaskInfos.isEmpty()
                && homePackages.contains(runningTaskInfos.get(0).topActivity.getPackageName());
    }

    public static boolean isKeyguardLocked(Context context){
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Reports whether the keyguard restricts input, meaning the lock screen is showing.
        return  manager.inKeyguardRestrictedInputMode();
    }
}
