package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay verify SDK's entry (com.alipay.mobile.android.verify.sdk.ServiceFactory),
 * playing Alipay's face verification. startService answers on the main thread, as when the user
 * comes back from Alipay, with {"resultStatus": status, "certifyId": the request's}: "4000"
 * (system error) when the request has no url or certifyId, else the status the user's check ends
 * with: "9000" (passed) unless a test sets another with setStandInStatus ("6001" cancelled, "6002"
 * no network, ...).
 */
public class ServiceFactory {
    private static String standInStatus = "9000";

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /**
     * Test setter: how the user's next face verification ends.
     */
    public static synchronized void setStandInStatus(String status) {
        standInStatus = status;
    }

    private static synchronized String takeStatus() {
        String status = standInStatus;
        standInStatus = "9000";
        return status;
    }

    public void startService(Activity activity, JSONObject params, ICallback callback) {
        boolean complete = params != null && !TextUtils.isEmpty(params.getString("url"))
                && !TextUtils.isEmpty(params.getString("certifyId"));
        String status = complete ? takeStatus() : "4000";
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> response = new HashMap<>();
            response.put("resultStatus", status);
            response.put("certifyId", params == null ? null : params.getString("certifyId"));
            callback.onResponse(response);
        });
    }
}
