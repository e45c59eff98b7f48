package com.taobao.weex.appfram.storage;

import java.util.Map;

/**
 * Stand-in for the Weex SDK's key-value storage (com.taobao.weex.appfram.storage.IWXStorageAdapter).
 * Each answer is a map with "result" ("success" or "failed") and "data" (the stored value, or
 * "undefined" when there is none).
 */
public interface IWXStorageAdapter {

    void getItem(String key, OnResultReceivedListener listener);

    void setItem(String key, String value, OnResultReceivedListener listener);

    void removeItem(String key, OnResultReceivedListener listener);

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }
}
