package com.eldero.android.complat.utils;

/**
 * App-wide display settings sent by the server at start.
 */
public class SettingUtils {

    private static final String KEY_GJR = "setting_gjr_enabled";

    /**
     * Turns the grey (memorial day) look of the pages on or off; pages apply it through
     * ViewUtils.setupDecorView.
     */
    public static void setGjrEnabled(boolean enabled) {
        ConfigUtils.getInstance().putBoolean(KEY_GJR, enabled);
    }

    public static boolean isGjrEnabled() {
        return ConfigUtils.getInstance().getBoolean(KEY_GJR, false);
    }
}
