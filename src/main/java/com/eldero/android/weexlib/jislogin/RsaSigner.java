package com.eldero.android.weexlib.jislogin;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs the Alipay authorization string (sign_type "RSA": SHA1 with RSA) with the app's private
 * key (PKCS#8, Base64).
 */
public class RsaSigner {

    /**
     * Returns the signature in Base64, or "" when the key cannot sign (the request then goes out
     * unsigned and Alipay refuses it in its answer).
     */
    public static String sign(String content, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(KeyDecoder.decode(privateKey)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("RsaSigner", "sign failed", e);
            return "";
        }
    }
}
