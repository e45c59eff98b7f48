package com.eldero.android.weexlib.voice;

import com.taobao.weex.common.WXModule;

/**
 * The "DHSpeech" module registered by WeexSdkInitializer. No file of the app shows a method of it,
 * so it exposes none.
 */
public class SpeechModule extends WXModule {
}
