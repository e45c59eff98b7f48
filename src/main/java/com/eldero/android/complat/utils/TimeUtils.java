/*
 * Each public method picks a pattern and formats through one private helper, which builds a new
 * formatter on every call, so no formatter is shared between threads.
 */
package com.eldero.android.complat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond timestamps: format gives "yyyy-MM-dd HH:mm:ss", formatDate "yyyy-MM-dd",
 * formatDate1 "yyyy.MM.dd" and formatTime "yyyy-MM-dd HH:mm".
 */
public class TimeUtils {

    public static String format(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatDate1(long millis) {
        return format(millis, "yyyy.MM.dd");
    }

    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    private static String format(long millis, String pattern) {
        // Uses the device's default time zone: 0 ms in a UTC+8 zone becomes 1970-01-01 08:00:00.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
