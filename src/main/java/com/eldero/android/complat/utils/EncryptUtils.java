package com.eldero.android.complat.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5 tokens and AES text encryption. AES uses a 128-bit key made of the key text's UTF-8 bytes
 * (cut or zero-padded to 16), ECB when the iv is empty and CBC otherwise, PKCS5 padding, and
 * Base64 text. The two-argument forms take (key, data), the three-argument forms (data, key, iv);
 * both encrypt the same way, so either decrypt reads what either encrypt wrote. A text that cannot
 * be decrypted gives "".
 */
public class EncryptUtils {

    /** The MD5 of text, as 32 lower-case hex digits. */
    public static String encrypt(String text) {
        return md5(text);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptMD5ToString(String text) {
        return md5(text);
    }

    public static String encrypt(String key, String data) {
        return encrypt(data, key, "");
    }

    public static String decrypt(String key, String data) {
        return decrypt(data, key, "");
    }

    public static String encrypt(String data, String key, String iv) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String data, String key, String iv) {
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        SecretKeySpec keySpec = new SecretKeySpec(bytes16(key), "AES");
        Cipher cipher;
        if (iv == null || iv.isEmpty()) {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, keySpec);
        } else {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, keySpec, new IvParameterSpec(bytes16(iv)));
        }
        return cipher;
    }

    private static byte[] bytes16(String text) {
        return Arrays.copyOf((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), 16);
    }
}
