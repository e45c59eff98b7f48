package support.weex.common.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) on text. Keys are Base64 DER: a public key (X.509) or a private key
 * (PKCS#8), either one for either direction. Cipher text is Base64; texts longer than one block
 * are handled block by block. Note the argument order: decrypt(value, key, charset) but
 * encrypt(value, charset, key).
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String value, String charset, String key) throws Exception {
        Key rsaKey = parseKey(key);
        byte[] out = run(Cipher.ENCRYPT_MODE, rsaKey, value.getBytes(charset), blockSize(rsaKey) - 11);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String value, String key, String charset) throws Exception {
        Key rsaKey = parseKey(key);
        byte[] out = run(Cipher.DECRYPT_MODE, rsaKey, Base64.decode(value, Base64.NO_WRAP), blockSize(rsaKey));
        return new String(out, charset);
    }

    private static byte[] run(int mode, Key key, byte[] input, int chunk) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += chunk) {
            out.write(cipher.doFinal(input, offset, Math.min(chunk, input.length - offset)));
        }
        return out.toByteArray();
    }

    private static int blockSize(Key key) {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static Key parseKey(String key) throws Exception {
        byte[] der = Base64.decode(key, Base64.DEFAULT);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        try {
            return factory.generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception notPublic) {
            return factory.generatePrivate(new PKCS8EncodedKeySpec(der));
        }
    }
}
