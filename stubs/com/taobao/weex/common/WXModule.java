package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the Weex SDK's module base class (com.taobao.weex.common.WXModule).
 * A module is created by WXSDKInstance.callModuleMethod, bound to that instance, and hears the
 * host activity's results and destruction through the instance.
 */
public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityDestroy() {
    }
}
