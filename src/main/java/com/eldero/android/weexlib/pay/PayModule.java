package com.eldero.android.weexlib.pay;

import com.taobao.weex.common.WXModule;

/**
 * The "DHPay" module registered by WeexSdkInitializer. No file of the app shows a method of it,
 * so it exposes none.
 */
public class PayModule extends WXModule {
}
