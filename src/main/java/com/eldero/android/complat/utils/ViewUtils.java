package com.eldero.android.complat.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class ViewUtils {

    /**
     * Draws the window in grey while the memorial day setting (SettingUtils.setGjrEnabled) is on.
     */
    public static void setupDecorView(View decorView) {
        if (!SettingUtils.isGjrEnabled()) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
