package com.eldero.android.weexlib.jislogin;

import android.util.Base64;

/**
 * Decodes a key given as Base64 text (as the Alipay keys are handed out) to its bytes.
 */
public class KeyDecoder {

    public static byte[] decode(String key) {
        return Base64.decode(key, Base64.DEFAULT);
    }
}
