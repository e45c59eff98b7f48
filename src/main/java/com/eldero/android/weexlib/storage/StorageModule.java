package com.eldero.android.weexlib.storage;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Key-value storage for the pages ("DHStorage"), kept by the engine's storage adapter, where the
 * app also keeps the signed-in user ("userInfo"). Each callback gets the adapter's answer:
 * {"result": "success" or "failed", "data": the value or "undefined"}.
 */
public class StorageModule extends WXModule {

    @JSMethod
    public void setItem(String key, String value, JSCallback callback) {
        WXSDKEngine.getIWXStorageAdapter().setItem(key, value, answer(callback));
    }

    @JSMethod
    public void getItem(String key, JSCallback callback) {
        WXSDKEngine.getIWXStorageAdapter().getItem(key, answer(callback));
    }

    @JSMethod
    public void removeItem(String key, JSCallback callback) {
        WXSDKEngine.getIWXStorageAdapter().removeItem(key, answer(callback));
    }

    private static IWXStorageAdapter.OnResultReceivedListener answer(JSCallback callback) {
        return data -> {
            if (callback != null) {
                callback.invoke(data);
            }
        };
    }
}
