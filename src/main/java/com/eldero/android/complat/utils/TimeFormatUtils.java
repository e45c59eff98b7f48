package com.eldero.android.complat.utils;

/**
 * The time formats under another name; see {@link TimeUtils}.
 */
public class TimeFormatUtils extends TimeUtils {
}
