package com.taobao.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weex SDK's default storage: keeps the items in SharedPreferences, so they
 * outlive the process as the real storage does (the app keeps its login state here).
 * Listeners are answered at once, on the calling thread.
 */
public class DefaultWXStorage implements IWXStorageAdapter {
    private static final String UNDEFINED = "undefined";
    private final SharedPreferences prefs;

    public DefaultWXStorage(Context context) {
        prefs = context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        String value = prefs.getString(key, null);
        answer(listener, value != null, value != null ? value : UNDEFINED);
    }

    @Override
    public void setItem(String key, String value, OnResultReceivedListener listener) {
        boolean saved = key != null && value != null && prefs.edit().putString(key, value).commit();
        answer(listener, saved, UNDEFINED);
    }

    @Override
    public void removeItem(String key, OnResultReceivedListener listener) {
        boolean removed = key != null && prefs.edit().remove(key).commit();
        answer(listener, removed, UNDEFINED);
    }

    private static void answer(OnResultReceivedListener listener, boolean success, String data) {
        if (listener == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("result", success ? "success" : "failed");
        result.put("data", data);
        listener.onReceived(result);
    }
}
