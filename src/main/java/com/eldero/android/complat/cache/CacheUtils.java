package com.eldero.android.complat.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

public class CacheUtils {

    /** Clears the image loader's disk cache; must run off the main thread. */
    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
