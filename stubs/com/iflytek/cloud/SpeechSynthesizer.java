package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's speech synthesizer (com.iflytek.cloud.SpeechSynthesizer). Creating it
 * reports a successful start-up to the listener.
 */
public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return synthesizer;
    }
}
