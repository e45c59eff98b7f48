package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's service set-up (com.iflytek.cloud.SpeechUtility), created with the
 * app's "appid=..." parameters. The stand-in speech service is on this machine; nothing is
 * reached over the network.
 */
public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
