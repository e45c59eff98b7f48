package com.eldero.android.product.jst.user.alipaylogin;

import com.eldero.android.weexlib.jislogin.sign.AuthParamSigner;

import java.util.Map;

/**
 * 支付宝授权参数: the same job as the Weex login's AuthParamSigner, under the names
 * RenZhengActivity uses.
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId) {
        return AuthParamSigner.buildAuthParams(pid, appId, targetId);
    }

    public static String buildOrderParam(Map<String, String> params) {
        return AuthParamSigner.buildQueryString(params);
    }

    public static String getSign(Map<String, String> params, String rsaKey) {
        return AuthParamSigner.signParams(params, rsaKey);
    }
}
