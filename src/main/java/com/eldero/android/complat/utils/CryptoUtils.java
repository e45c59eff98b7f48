package com.eldero.android.complat.utils;

/**
 * The AES helpers under another name; see {@link EncryptUtils}.
 */
public class CryptoUtils extends EncryptUtils {
}
