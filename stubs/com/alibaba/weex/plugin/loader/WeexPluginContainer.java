package com.alibaba.weex.plugin.loader;

import android.content.Context;

/**
 * Stand-in for the Weex plugin loader (com.alibaba.weex.plugin.loader.WeexPluginContainer), which
 * registers the plugins listed in generated plugin files. The app ships no such plugins.
 */
public class WeexPluginContainer {

    public static void loadAll(Context context) {
    }
}
