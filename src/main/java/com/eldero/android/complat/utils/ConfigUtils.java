package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * SharedPreferences wrapper. getInstance(), getDefaultInstance() and getDefaultPrefs() open the
 * default file (the one named by Builder.init, or the app's default preferences when that name is
 * empty); getInstance(name), getPrefs(name) and getSharedPreferences(name) open a named file such
 * as "user_info". SPUtils and PreferenceUtils hand out the same default instance.
 */
public class ConfigUtils {

    private static String defaultName = "";

    private final SharedPreferences prefs;

    private ConfigUtils(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static class Builder {
        /**
         * Names the default file; an empty name keeps the app's default preferences.
         */
        public void init(String name) {
            defaultName = name == null ? "" : name;
        }
    }

    public static ConfigUtils getInstance() {
        return getInstance(defaultName);
    }

    public static ConfigUtils getDefaultInstance() {
        return getInstance();
    }

    public static ConfigUtils getDefaultPrefs() {
        return getInstance();
    }

    public static ConfigUtils getPrefs(String name) {
        return getInstance(name);
    }

    public static ConfigUtils getSharedPreferences(String name) {
        return getInstance(name);
    }

    public static ConfigUtils getInstance(String name) {
        Context context = ContextHolder.getContext();
        if (TextUtils.isEmpty(name)) {
            return new ConfigUtils(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return new ConfigUtils(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /** The stored text of key, or "" when there is none. */
    public String getKeyValue(String key) {
        return getString(key, "");
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * True when key holds a value: a true flag or a non-empty text. A false flag, as stored for a
     * page whose login the user has not yet agreed to, counts as no value.
     */
    public boolean hasValue(String key) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && !"".equals(value.toString());
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
