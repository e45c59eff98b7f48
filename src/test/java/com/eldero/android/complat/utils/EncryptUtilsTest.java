/*
 * Checks round trips through EncryptUtils and CryptoUtils in their two argument orders: the
 * three-argument forms take data, key and iv, and the two-argument forms take key and data. A
 * three-argument encrypt with an empty iv is read by CryptoUtils' two-argument decrypt. A wrong
 * key or undecodable input decrypts to an empty string, and the one-argument encrypt gives a hex
 * MD5.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptUtilsTest {

    private static final String JSON = "{\"token\":\"t1\",\"refreshtoken\":\"r1\"}";

    @Test
    public void tokenStoredByRefreshUserInfoDecryptsWithTheAppKey() {
        // WeexSdkInitializer: encrypt(data, appKey, "") then decrypt(data, appKey, ""), appKey "".
        String sealed = EncryptUtils.encrypt(JSON, "", "");
        assertNotEquals(JSON, sealed);
        assertEquals(JSON, EncryptUtils.decrypt(sealed, "", ""));
        assertEquals(JSON, CryptoUtils.decrypt(CryptoUtils.encrypt(JSON, "k", "iv"), "k", "iv"));
    }

    @Test
    public void keyFirstFormsReadWhatTheDataFirstFormsWrite() {
        // QRCodeModule encrypt(key, data) / decrypt(key, data); MJisLoginModule reads server data
        // with CryptoUtils.decrypt(key, data).
        assertEquals(JSON, EncryptUtils.decrypt("appkey", EncryptUtils.encrypt("appkey", JSON)));
        assertEquals(JSON, CryptoUtils.decrypt("appkey", EncryptUtils.encrypt(JSON, "appkey", "")));
    }

    @Test
    public void wrongKeyOrGarbageGivesEmptyText() {
        assertEquals("", EncryptUtils.decrypt("other", EncryptUtils.encrypt("appkey", JSON)));
        assertEquals("", EncryptUtils.decrypt("not base64 !", "appkey", ""));
    }

    @Test
    public void tokenHashIsHexMd5() {
        // 900150983cd24fb0d6963f7d28e17f72 is the MD5 of "abc" in lowercase hex, and
        // HashUtils.hash must give the same result as md5.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtils.encrypt("abc"));
        assertEquals(EncryptUtils.md5("abc"), HashUtils.hash("abc"));
    }
}
