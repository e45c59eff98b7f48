package com.eldero.android.jssdklib;

import android.app.Application;

import com.eldero.android.complat.utils.ContextHolder;

/**
 * Entry of the Cordova JS-SDK. The plugins themselves are declared in res/xml/config.xml and made
 * by Cordova for each page; what they share is the application context (device id, toasts,
 * installed apps), which is set here.
 */
public class JsSdkManager {

    public static void init(Application application) {
        ContextHolder.init(application);
    }
}
