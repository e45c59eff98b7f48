package hc.mhis.paic.com.essclibrary.util;

import java.security.SecureRandom;

/**
 * Stand-in for the ESSC SDK's random helper (hc.mhis.paic.com.essclibrary.util.RandomUtils).
 */
public class RandomUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /** A random string of letters and digits of the given length, e.g. an AES key of 16. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
