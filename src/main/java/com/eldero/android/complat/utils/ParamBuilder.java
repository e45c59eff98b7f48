package com.eldero.android.complat.utils;

import com.eldero.android.complat.api.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the body of a signed interface request: {"method": method, "params": params,
 * "encrypted": encrypt}. With encrypt true, params is the JSON text AES-encrypted with
 * AppConfig.appKey (EncryptUtils.encrypt(key, data)); otherwise it is the JSON text itself.
 */
public class ParamBuilder {

    public static String build(String method, String json, boolean encrypt) {
        JSONObject body = new JSONObject();
        try {
            body.put("method", method);
            body.put("params", encrypt ? EncryptUtils.encrypt(AppConfig.appKey, json) : json);
            body.put("encrypted", encrypt);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body.toString();
    }
}
