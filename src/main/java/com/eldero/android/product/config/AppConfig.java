/*
 * Holds product-wide settings as public static fields: layout and mode numbers, third-party and
 * push keys, the home activity class name, paging and timing values, feature flags, theme and
 * channel colours, and font sizes as pixel strings. None is final, so any code can reassign a
 * value at run time and every later reader sees the change.
 */
package com.eldero.android.product.config;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.utils.ContextHolder;

public class AppConfig {

    public static int SPAN_COUNT = 8;
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 1;
    public static int MODE_THREE = 2;
    public static int MODE_FOUR = 3;

    public static String THIRD_PARTY_KEY_ONE = "YOUR_THIRD_PARTY_KEY_ONE";
    public static String THIRD_PARTY_KEY_TWO = "YOUR_THIRD_PARTY_KEY_TWO";

    public static String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
    public static String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";

    public static String THIRD_PARTY_SECRET_ONE = "YOUR_THIRD_PARTY_SECRET_ONE";
    public static String THIRD_PARTY_SECRET_TWO = "YOUR_THIRD_PARTY_SECRET_TWO";

    /**
     * Must be the fully qualified name of an activity in this package, since WrapFragmentActivity
     * builds a ComponentName from it with getPackageName().
     */
    public static String HOME_ACTIVITY_CLASS = "com.eldero.android.product.appproject.main.MainActivity";    // 首页导航页


    public static int PAGE_SIZE = 10;
    public static int DEFAULT_LIMIT = 6;
    public static int MAX_RETRY = 4;
    public static int SPLASH_DELAY_MS = 4000;

    public static boolean ENABLE_FLAG_ONE = true;
    public static boolean ENABLE_FLAG_TWO = true;
    public static boolean ENABLE_FLAG_THREE = false;

    public static String THEME_COLOR = "#00558E";
    public static String THEME_COLOR_DARK = "#00558E";
    /**
     * Five colour strings; code that indexes this array must stay within 0 to 4.
     */
    public static String CHANNEL_COLORS[] = {"#EB413D", "#FF8D31", "#379BCD", "#E66466", "#0AAFAA"};

    public static String FONT_SIZE_16 = "16px";
    public static String FONT_SIZE_24 = "24px";
    public static String FONT_SIZE_12 = "12px";
    public static String FONT_SIZE_10 = "10px";
    public static String FONT_SIZE_14 = "14px";
    public static String FONT_SIZE_17 = "17px";
    public static String FONT_SIZE_20 = "20px";
    public static String FONT_SIZE_22 = "22px";
    public static String FONT_SIZE_24_LARGE = "24px";
    public static String FONT_SIZE_26 = "26px";
    public static String FONT_SIZE_27 = "27px";

    public static String FONT_SIZE_24_MEDIUM = "24px";
    public static String FONT_SIZE_32 = "32px";
    public static String FONT_SIZE_34 = "34px";
    public static String FONT_SIZE_36 = "36px";
    public static String FONT_SIZE_38 = "38px";

    /**
     * Unlike the font sizes, this value carries no px unit.
     */
    public static String ZERO_SIZE = "0";

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Reads ANDROID_ID through the context in ContextHolder, which must already be set when
        // this is called.
        return Settings.Secure.getString(ContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
