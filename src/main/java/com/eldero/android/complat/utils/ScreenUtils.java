/*
 * Reads the screen width in pixels from the system's display metrics rather than the app's.
 */
package com.eldero.android.complat.utils;

import android.content.res.Resources;

public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
