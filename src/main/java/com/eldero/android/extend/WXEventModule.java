package com.eldero.android.extend;

import com.taobao.weex.common.WXModule;

/**
 * The "event" module registered by WeexSdkInitializer. No file of the app shows a method of it,
 * so it exposes none.
 */
public class WXEventModule extends WXModule {
}
