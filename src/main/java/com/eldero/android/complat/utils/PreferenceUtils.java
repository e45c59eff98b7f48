package com.eldero.android.complat.utils;

/**
 * The default preferences under another name; see {@link ConfigUtils}.
 */
public class PreferenceUtils {

    public static ConfigUtils getInstance() {
        return ConfigUtils.getInstance();
    }
}
