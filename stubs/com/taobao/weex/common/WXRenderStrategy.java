package com.taobao.weex.common;

/**
 * Stand-in for the Weex SDK's render strategy (com.taobao.weex.common.WXRenderStrategy).
 */
public enum WXRenderStrategy {
    APPEND_ASYNC
}
