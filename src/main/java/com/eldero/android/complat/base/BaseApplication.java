package com.eldero.android.complat.base;

import android.app.Application;

import com.eldero.android.complat.utils.ContextHolder;

/**
 * Application base: makes the application context available to the framework utilities before the
 * subclass's onCreate goes on.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.init(this);
    }
}
