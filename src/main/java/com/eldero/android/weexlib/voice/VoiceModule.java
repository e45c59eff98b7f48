package com.eldero.android.weexlib.voice;

import com.taobao.weex.common.WXModule;

/**
 * The "DHVoice" module registered by WeexSdkInitializer. No file of the app shows a method of it,
 * so it exposes none.
 */
public class VoiceModule extends WXModule {
}
