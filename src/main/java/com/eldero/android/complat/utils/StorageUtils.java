package com.eldero.android.complat.utils;

/**
 * Shared directory paths under another name; see {@link PathUtils}.
 */
public class StorageUtils {

    public static String getPath(String type) {
        return PathUtils.getExternalPublicPath(type);
    }

    public static String getPublicDir(String type) {
        return PathUtils.getExternalPublicPath(type);
    }
}
