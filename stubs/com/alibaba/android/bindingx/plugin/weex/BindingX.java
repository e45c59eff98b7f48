package com.alibaba.android.bindingx.plugin.weex;

/**
 * Stand-in for BindingX's Weex plugin (com.alibaba.android.bindingx.plugin.weex.BindingX).
 * It would register the "bindingx" module for JS-driven animations; the stand-in runs no JS, so
 * there is nothing to register.
 */
public class BindingX {

    public static void register() {
    }
}
