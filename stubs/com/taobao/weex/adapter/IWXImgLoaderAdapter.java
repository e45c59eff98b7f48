package com.taobao.weex.adapter;

/**
 * Stand-in for the Weex SDK's image adapter type (com.taobao.weex.adapter.IWXImgLoaderAdapter),
 * handed to InitConfig. The stand-in renders no JS page, so it never asks the adapter for anything.
 */
public interface IWXImgLoaderAdapter {
}
