package com.taobao.weex;

import android.app.Application;
import android.content.Context;

import com.taobao.weex.appfram.storage.DefaultWXStorage;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.IFComponentHolder;
import com.taobao.weex.ui.SimpleComponentHolder;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weex SDK's engine (com.taobao.weex.WXSDKEngine). It runs no JS: it keeps the
 * configuration, the custom options, and every module and component registered by name, which
 * WXSDKInstance.callModuleMethod then reaches.
 */
public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static final Map<String, IFComponentHolder> components = new HashMap<>();
    private static final Map<String, String> customOptions = new HashMap<>();
    private static Context appContext;
    private static InitConfig initConfig;
    private static IWXStorageAdapter storageAdapter;

    /**
     * Only the context and config are kept here, whereas the Weex SDK also loads its native
     * library and starts its JS framework here.
     */
    public static void initialize(Application application, InitConfig config) {
        attachContext(application);
        initConfig = config;
    }

    /**
     * The storage lives in the application's preferences; a new application (as in each
     * Robolectric test) gets a storage of its own.
     */
    static synchronized void attachContext(Context context) {
        Context application = context.getApplicationContext();
        if (application != null && application != appContext) {
            appContext = application;
            storageAdapter = null;
        }
    }

    public static void addCustomOptions(String key, String value) {
        customOptions.put(key, value);
    }

    /**
     * Returns void here, where the Weex SDK's registerModule returns whether the module was
     * registered.
     */
    public static synchronized void registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("Invalid module: " + moduleName);
        }
        modules.put(moduleName, moduleClass);
    }

    public static synchronized void registerComponent(String type, Class<? extends WXComponent> clazz, boolean appendTree) throws WXException {
        registerComponent(new SimpleComponentHolder(clazz), appendTree, type);
    }

    /**
     * appendTree is ignored in this stub, whereas the Weex SDK records it with the component's
     * registration.
     */
    public static synchronized void registerComponent(IFComponentHolder holder, boolean appendTree, String... names) throws WXException {
        if (holder == null || names == null) {
            throw new WXException("Invalid component");
        }
        for (String name : names) {
            components.put(name, holder);
        }
    }

    public static synchronized Class<? extends WXModule> getModuleClass(String moduleName) {
        return modules.get(moduleName);
    }

    public static synchronized IFComponentHolder getComponentHolder(String type) {
        return components.get(type);
    }

    public static synchronized IWXStorageAdapter getIWXStorageAdapter() {
        if (storageAdapter == null && appContext != null) {
            storageAdapter = new DefaultWXStorage(appContext);
        }
        return storageAdapter;
    }
}
