package com.eldero.android.complat.utils;

import android.content.Context;

/**
 * Holds the application context for the static utilities. BaseApplication sets it at start.
 */
public class ContextHolder {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
