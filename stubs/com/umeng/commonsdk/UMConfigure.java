package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK setup (com.umeng.commonsdk.UMConfigure). It keeps the app key
 * and channel; there is no Umeng service to report to.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
    }
}
