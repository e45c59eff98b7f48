package com.eldero.android.complat.util;

/**
 * The same utility under the older package name; see
 * {@link com.eldero.android.complat.utils.DensityUtils}.
 */
public class DensityUtils extends com.eldero.android.complat.utils.DensityUtils {
}
