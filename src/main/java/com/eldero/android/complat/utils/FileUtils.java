package com.eldero.android.complat.utils;

import java.io.File;

public class FileUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static File newFile(String path) {
        return new File(path);
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(String path) {
        return path != null && deleteRecursively(new File(path));
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Total size in bytes of the files under path, or -1 when it cannot be read. */
    public static long getFolderSize(String path) {
        try {
            return sizeOf(new File(path));
        } catch (SecurityException e) {
            return -1;
        }
    }

    /** The shared external directory of the given type, created if missing. */
    public static File getDirFile(String type) {
        File dir = new File(PathUtils.getExternalPublicPath(type));
        dir.mkdirs();
        return dir;
    }

    public static String getDirPath(String type) {
        return getDirFile(type).getAbsolutePath();
    }

    /** File length in bytes. */
    public static double getFileLength(File file) {
        return file == null ? 0 : file.length();
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
