package com.eldero.android.complat.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /** The shared external directory of the given type, created if missing; null when no storage is mounted. */
    public static File getPublicDir(String type) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(type);
        dir.mkdirs();
        return dir;
    }
}
