/*
 * Draws a random four-character code onto a bitmap and returns the code with the picture. The one
 * instance from getInstance() holds a SecureRandom that picks the characters, the four noise lines
 * and every colour. generate draws the lines first and the text over them, then compresses the
 * bitmap to PNG and Base64-encodes it.
 */
package com.eldero.android.complat.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Picture captchas: generate(width, height) gives {"code": the 4 characters, "image": a
 * "data:image/png;base64,..." picture of them}. A size of 0 or less uses 120 x 40.
 */
public class CaptchaUtils {

    /**
     * The alphabet leaves out 0, 1, I, O, i, l and o.
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 4;
    private static CaptchaUtils instance;

    private final Random random = new SecureRandom();

    public static synchronized CaptchaUtils getInstance() {
        if (instance == null) {
            instance = new CaptchaUtils();
        }
        return instance;
    }

    public Map<String, Object> generate(int width, int height) {
        int w = width > 0 ? width : 120;
        int h = height > 0 ? height : 40;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h), paint);
        }
        // The text is 70% of the height with its baseline at 75%, so h 40 gives size 28 and
        // baseline 30.
        paint.setTextSize(h * 0.7f);
        paint.setFakeBoldText(true);
        // The width is split into LENGTH + 1 slots and character i is drawn at step * (i + 0.5).
        // For example, 120 wide gives step 24 and x = 12, 36, 60, 84, and the fifth slot stays
        // empty.
        float step = w / (float) (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), h * 0.75f, paint);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The bitmap is recycled once its PNG bytes are in out and is not used after.
        bitmap.recycle();

        Map<String, Object> result = new HashMap<>();
        result.put("code", code.toString());
        // NO_WRAP keeps the Base64 on one line inside the data URI.
        result.put("image", "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        return result;
    }

    private int randomColor() {
        // Each channel stays below 160, so every line and character is darker than the white
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
