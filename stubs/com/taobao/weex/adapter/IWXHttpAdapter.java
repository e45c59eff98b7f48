package com.taobao.weex.adapter;

/**
 * Stand-in for the Weex SDK's network adapter type (com.taobao.weex.adapter.IWXHttpAdapter),
 * handed to InitConfig. The stand-in runs no JS bundle, so it never asks the adapter for anything.
 */
public interface IWXHttpAdapter {
}
