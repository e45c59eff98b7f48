package com.taobao.weex.common;

/**
 * Stand-in for the Weex SDK's checked exception (com.taobao.weex.common.WXException), thrown when
 * a module or component cannot be registered.
 */
public class WXException extends Exception {

    public WXException(String message) {
        super(message);
    }
}
