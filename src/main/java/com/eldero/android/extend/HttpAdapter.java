package com.eldero.android.extend;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * The network adapter handed to the Weex engine at start (WeexSdkInitializer). Nothing in the
 * app asks more of it than the engine's own adapter type.
 */
public class HttpAdapter implements IWXHttpAdapter {
}
