package hc.mhis.paic.com.essclibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ESSC SDK's crypto helper (hc.mhis.paic.com.essclibrary.util.CryptoUtils).
 * The encryptions return their cipher text Base64-encoded (no line breaks), as text that can go
 * into a header or a JSON body.
 */
public class CryptoUtils {

    public static byte[] decodeBase64(byte[] input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    /**
     * RSA with the given transformation; key is an X.509 public key, or a PKCS#8 private key when
     * isPublicKey is false.
     */
    public static byte[] rsaEncrypt(byte[] data, byte[] key, boolean isPublicKey, String transformation) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Key rsaKey = isPublicKey ? factory.generatePublic(new X509EncodedKeySpec(key))
                : factory.generatePrivate(new PKCS8EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
        return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key, String transformation, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
    }

    /** SHA-256 of the UTF-8 text, as upper-case hex. */
    public static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
