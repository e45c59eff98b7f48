package com.eldero.android.complat.utils;

/**
 * The signed-in user's session: the user record ("userinfo") and type ("type") in the
 * "user_info" preferences.
 */
public class SessionUtils {

    private static final String USER_FILE = "user_info";

    public static String buildRequestData(String method, String json, boolean encrypt) {
        return ParamBuilder.build(method, json, encrypt);
    }

    /** Signs the user out locally. */
    public static void clear() {
        ConfigUtils prefs = ConfigUtils.getInstance(USER_FILE);
        prefs.remove("userinfo");
        prefs.remove("type");
    }

    public static void clearLogin() {
        clear();
    }
}
