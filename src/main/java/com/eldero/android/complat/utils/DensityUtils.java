/*
 * Converts dp to pixels and back by the system display density, rounding half up: 10 dp at density
 * 2.75 gives 28 px.
 */
package com.eldero.android.complat.utils;

import android.content.res.Resources;

public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(int px) {
        return px2dp(px);
    }
}
