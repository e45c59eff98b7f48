package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the Alipay SDK's sign-in task (com.alipay.sdk.app.AuthTask), playing the Alipay
 * app on the device. authV2 blocks like the real one (call it off the main thread) and answers in
 * Alipay's result shape: "resultStatus" ("9000" signed in, "6001" cancelled), "memo" and
 * "result" ("success=true&result_code=200&app_id=..&auth_code=..&scope=..&user_id=..", with the
 * app_id and scope of the request and a new auth code). The Alipay user is made up once per
 * process, or set by a test with setStandInUser; a null user cancels.
 */
public class AuthTask {
    private static final Object NOT_SET = new Object();
    private static Object standInUser = NOT_SET;

    public AuthTask(Activity activity) {
    }

    /**
     * Test setter: the Alipay user signed in on the device; null means the user cancels.
     */
    public static synchronized void setStandInUser(String userId) {
        standInUser = userId;
    }

    private static synchronized String getStandInUser() {
        if (standInUser == NOT_SET) {
            standInUser = "2088" + String.format("%012d", (long) (new Random().nextDouble() * 1e12));
        }
        return (String) standInUser;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        String userId = getStandInUser();
        if (userId == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
            return result;
        }
        Uri request = Uri.parse("?" + authInfo);
        result.put("resultStatus", "9000");
        result.put("memo", "处理成功");
        result.put("result", "success=true&result_code=200"
                + "&app_id=" + nonNull(request.getQueryParameter("app_id"))
                + "&auth_code=" + UUID.randomUUID().toString().replace("-", "")
                + "&scope=" + nonNull(request.getQueryParameter("scope"))
                + "&user_id=" + userId);
        return result;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
