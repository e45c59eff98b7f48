package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/**
 * Stand-in for the Alipay verify SDK's result callback
 * (com.alipay.mobile.android.verify.sdk.interfaces.ICallback).
 */
public interface ICallback {

    void onResponse(Map<String, String> response);
}
