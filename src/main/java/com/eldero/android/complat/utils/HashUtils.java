package com.eldero.android.complat.utils;

public class HashUtils {

    /** The MD5 of text; see {@link EncryptUtils#md5}. */
    public static String hash(String text) {
        return EncryptUtils.md5(text);
    }
}
