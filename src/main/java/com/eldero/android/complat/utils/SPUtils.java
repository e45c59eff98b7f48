package com.eldero.android.complat.utils;

/**
 * The default preferences under another name; see {@link ConfigUtils}.
 */
public class SPUtils {

    public static ConfigUtils init() {
        return ConfigUtils.getInstance();
    }
}
