package com.eldero.android.complat.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtils {

    /** The shared external directory of the given type (e.g. Environment.DIRECTORY_PICTURES). */
    public static String getExternalPublicPath(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath();
    }

    public static String getExternalStoragePath(String type) {
        return getExternalPublicPath(type);
    }

    /**
     * The app's cache directory (external when mounted), or its subdirectory type when type is
     * not empty; clearing the cache deletes getDirectory("").
     */
    public static String getDirectory(String type) {
        Context context = ContextHolder.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (type != null && !type.isEmpty()) {
            dir = new File(dir, type);
        }
        return dir.getAbsolutePath();
    }
}
