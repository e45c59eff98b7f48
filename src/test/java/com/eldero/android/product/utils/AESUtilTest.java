/*
 * Checks that AESUtil turns text back only under the key it was sealed with: Decrypt with a
 * different key gives null rather than wrong text, and Encrypt gives null for the five-character
 * key "short".
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AESUtilTest {
    @Test
    public void encryptedTextDecryptsWithTheSameKeyOnly() throws Exception {
        String sealed = AESUtil.Encrypt("20880074818041597916365443011762", AESUtil.PWD);
        assertNotEquals("20880074818041597916365443011762", sealed);
        assertEquals("20880074818041597916365443011762", AESUtil.Decrypt(sealed, AESUtil.PWD));
        // The same sealed text under PWDJIS must come back as null, not as garbled text.
        assertNull(AESUtil.Decrypt(sealed, AESUtil.PWDJIS));
        assertNull(AESUtil.Encrypt("x", "short"));
    }
}
