package com.eldero.android.complat.util;

/**
 * The same utility under the older package name; see
 * {@link com.eldero.android.complat.utils.ToastUtils}.
 */
public class ToastUtils extends com.eldero.android.complat.utils.ToastUtils {
}
