/*
 * Sets the status bar's colour or lets the content lay out under a transparent bar, picks dark or
 * light icons, hides the bar and reads its height. setStatusBarColor and setTransparentStatusBar
 * set the layout flags in opposite directions, and each ends by calling setStatusBarDarkMode. So
 * whichever of the two runs last decides the layout, and a later setStatusBarDarkMode call on its
 * own changes only the icons. Several public methods only forward to these under other names.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon style. "darkIcons"/"dark" means dark status bar icons (for light
 * backgrounds); it takes effect from Android 6.0.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Android draws the colour set below only when the window draws its system bar backgrounds
        // and is not translucent, hence the two flag changes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Removing both layout flags undoes setTransparentStatusBar, so the content starts below
        // the status bar again; all other visibility bits are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        setStatusBarDarkMode(activity, darkIcons);
    }

    public static void setStatusBar(Activity activity, int color, boolean darkIcons) {
        setStatusBarColor(activity, color, darkIcons);
    }

    /**
     * Lays the content out under a transparent status bar; the caller pads its top bar by
     * getStatusBarHeight().
     */
    public static void setTransparentStatusBar(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // With these flags the content is laid out from the very top of the screen, as if the bar
        // were not there; the existing bits are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarDarkMode(activity, darkIcons);
    }

    public static void setStatusBarDarkModeFullscreen(Activity activity, boolean dark) {
        setTransparentStatusBar(activity, dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag asks for dark icons; the current flags are read first so the
        // other bits survive.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    /** Hides (true) or shows (false) the status bar. */
    public static void hideStatusBar(Activity activity, boolean hide) {
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Status bar height in pixels. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The height comes from the platform's own dimension resource; if that resource cannot be
        // found, the result is 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
