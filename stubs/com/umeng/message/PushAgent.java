package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Umeng's push service client (com.umeng.message.PushAgent). No push server is
 * reached: registering gives this install's device token (made once, then kept), enable/disable
 * switch a kept flag, and aliases are kept per type; every call answers through its callback at
 * once, on the calling thread.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private String resourcePackageName;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** Test setter: the user taps a pushed notification; the handler the app set takes it. */
    public void tapNotification(UMessage msg) {
        notificationClickHandler.launchApp(appContext, msg);
    }

    public void register(IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", true).apply();
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", false).apply();
        callback.onSuccess();
    }

    public synchronized void setAlias(String alias, String type, UTrack.ICallBack callback) {
        Set<String> set = new HashSet<>(prefs.getStringSet("alias_" + type, new HashSet<>()));
        set.add(alias);
        prefs.edit().putStringSet("alias_" + type, set).apply();
        callback.onMessage(true, "alias " + alias + " set for " + type);
    }

    public synchronized void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        Set<String> set = new HashSet<>(prefs.getStringSet("alias_" + type, new HashSet<>()));
        boolean removed = set.remove(alias);
        prefs.edit().putStringSet("alias_" + type, set).apply();
        callback.onMessage(removed, "alias " + alias + (removed ? " deleted for " : " not set for ") + type);
    }
}
