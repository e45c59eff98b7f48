package com.eldero.android.utils;

import com.eldero.android.complat.utils.ConfigUtils;

/**
 * Hands the signed-in user to the JS SDK side (Cordova and Weex login bridges), which reads the
 * user record "userinfo" and the user type "type" from the "user_info" preferences.
 */
public class ElderoJSSDKUtil {

    /**
     * @param userJson the user record, at least {"token": ...}
     * @param type     1 for a person, other values for a company user
     */
    public static void TransmittingUserInfo(String userJson, int type) {
        ConfigUtils prefs = ConfigUtils.getInstance("user_info");
        prefs.putString("userinfo", userJson);
        prefs.put("type", type);
    }
}
