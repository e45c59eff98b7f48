/*
 * Saves a bitmap to a file path in the given format at quality 100, creating missing directories;
 * saveBitmap is the same call.
 */
package com.eldero.android.complat.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /** Writes the bitmap to path (parent directories are created); false when it fails. */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The result of mkdirs is not checked. A directory that cannot be made surfaces as the
            // stream's IOException, and the method returns false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value. The stream is closed when the try block is left.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return save(bitmap, path, format);
    }
}
