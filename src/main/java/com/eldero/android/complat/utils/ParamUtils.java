package com.eldero.android.complat.utils;

/**
 * The request-body builder under another name; see {@link ParamBuilder}.
 */
public class ParamUtils {

    public static String buildParams(String method, String json, boolean encrypt) {
        return ParamBuilder.build(method, json, encrypt);
    }
}
