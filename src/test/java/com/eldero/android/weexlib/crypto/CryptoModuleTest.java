/*
 * Round-trips text through the "crypto" Weex module: encrypt and decrypt with a 16-character AES
 * key, then encryptRSA and decryptRSA with a fresh 1024-bit key pair given in base64. Each call
 * passes one JSON object holding "key" and "data", and reads its result from the answer's "data".
 */
package com.eldero.android.weexlib.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptoModuleTest {

    /**
     * Wraps the key and the data in a single-element JSON array, the argument form the module call
     * expects; fastjson escapes the text, Chinese characters included.
     */
    private static String call(WXPageActivity page, String method, String key, String data) {
        Map<String, String> args = new HashMap<>();
        args.put("key", key);
        args.put("data", data);
        String json = "[" + JSON.toJSONString(args) + "]";
        return (String) ((Map<?, ?>) WeexPages.call(page, "crypto", method, json).get(0)).get("data");
    }

    @Test
    public void whatEncryptGivesDecryptTurnsBackWithAesAndRsa() throws Exception {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/crypto.js", "");
        String text = "张三 370802199001011234";

        // The sealed text must differ from the input, and decrypt with the same key must give the
        // input back.
        String sealed = call(page, "encrypt", "0123456789abcdef", text);
        assertNotEquals(text, sealed);
        assertEquals(text, call(page, "decrypt", "0123456789abcdef", sealed));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded gives the X.509 form of the public key and the PKCS#8 form of the private
        // key, both sent as one-line base64.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        // Longer than one RSA block.
        String longText = String.join("", Collections.nCopies(6, text));
        // In UTF-8 the text is 25 bytes, so six copies make 150 bytes; a 1024-bit key cannot seal
        // that in one block, so the module must handle several blocks.
        String rsaSealed = call(page, "encryptRSA", publicKey, longText);
        assertEquals(longText, call(page, "decryptRSA", privateKey, rsaSealed));
    }
}
