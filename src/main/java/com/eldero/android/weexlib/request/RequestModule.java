package com.eldero.android.weexlib.request;

import com.taobao.weex.common.WXModule;

/**
 * The "DHRequest" module registered by WeexSdkInitializer. No file of the app shows a method of it,
 * so it exposes none.
 */
public class RequestModule extends WXModule {
}
