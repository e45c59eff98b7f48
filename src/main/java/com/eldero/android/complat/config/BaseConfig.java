package com.eldero.android.complat.config;

/**
 * Another name of the framework configuration; every value is the one in
 * {@link com.eldero.android.complat.api.AppConfig}.
 */
public class BaseConfig extends com.eldero.android.complat.api.AppConfig {

    public static final String LOGIN_URL = loginUrl;

    /** The device's id, as DeviceUtils gives it. */
    public static String getUUID() {
        return com.eldero.android.complat.utils.DeviceUtils.getDeviceId();
    }
}
