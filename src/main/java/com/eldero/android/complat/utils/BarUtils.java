package com.eldero.android.complat.utils;

/**
 * The status bar helpers under another name; see {@link StatusBarUtils}.
 */
public class BarUtils extends StatusBarUtils {
}
