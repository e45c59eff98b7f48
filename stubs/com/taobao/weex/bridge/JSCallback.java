package com.taobao.weex.bridge;

/**
 * Stand-in for the Weex SDK's callback to a JS function (com.taobao.weex.bridge.JSCallback).
 * The caller of WXSDKInstance.callModuleMethod hands one in; the module answers through it.
 */
public interface JSCallback {

    void invoke(Object data);
}
