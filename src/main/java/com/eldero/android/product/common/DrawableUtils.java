/*
 * Loads a drawable resource and sets its bounds from the given width and height passed through
 * DensityUtils.dp2px. A Drawable's default bounds are an empty rectangle, so setting them here
 * lets it be drawn at that size by code that does not size it itself.
 */
package com.eldero.android.product.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.eldero.android.complat.util.DensityUtils;

public class DrawableUtils {

    public static Drawable getScaledDrawable(Resources resources, int resId, int width, int height) {
        // The two-argument getDrawable with a null theme is used from API 21; older versions fall
        // back to the single-argument form.
        Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                resources.getDrawable(resId, null) : resources.getDrawable(resId);
        // Bounds are set only when a drawable was returned; a null result is passed back
        // unchanged.
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtils.dp2px(width),
                    DensityUtils.dp2px(height));
        }
        return drawable;
    }
}
