package com.sensetime.liveness.silent.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SenseTime liveness's image hand-over store
 * (com.sensetime.liveness.silent.util.SimpleImageStore): the liveness screen puts the face it
 * took under a key, and the caller fetches it with the key from the result Intent.
 */
public class SimpleImageStore {
    private static final SimpleImageStore instance = new SimpleImageStore();
    private final Map<String, Bitmap> images = new HashMap<>();

    public static SimpleImageStore getInstance() {
        return instance;
    }

    public synchronized void put(String key, Bitmap bitmap) {
        images.put(key, bitmap);
    }

    public synchronized Bitmap get(String key) {
        return images.get(key);
    }
}
