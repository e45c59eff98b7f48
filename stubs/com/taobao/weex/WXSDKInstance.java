package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Weex SDK's page instance (com.taobao.weex.WXSDKInstance). It renders no JS:
 * renderByUrl hands the render listener a plain container view and reports success.
 * It also plays the JS runtime's part through callModuleMethod, and hands activity results and
 * destruction on to the modules it created.
 */
public class WXSDKInstance {
    private static final String TAG = "WXSDKInstance";

    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "DEBUG_INSTANCE_REFRESH";

    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> modules = new LinkedHashMap<>();
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    public WXSDKInstance(Context context) {
        mContext = context;
        WXSDKEngine.attachContext(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    /**
     * Renders the page at url. No bundle is fetched or run: on the main thread, the listener gets
     * an empty container view and then the render success, with the screen's size.
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        mainHandler.post(() -> {
            IWXRenderListener listener = renderListener;
            if (destroyed || listener == null) {
                return;
            }
            listener.onViewCreated(this, new FrameLayout(mContext));
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            listener.onRenderSuccess(this, metrics.widthPixels, metrics.heightPixels);
        });
    }

    /**
     * Plays the JS runtime's part of {@code weex.requireModule(moduleName)[methodName](...)}: takes
     * the module registered under moduleName (created on first use and bound to this instance
     * through mWXSDKInstance, then kept for later calls), and calls its @JSMethod methodName.
     * arguments is a JSON array (null or "" for none); each item is converted to the type of the
     * next parameter that is not a JSCallback, and callback goes to the JSCallback parameter.
     * Returns what the method returns. An unknown module or method, or a module that cannot be
     * created, throws IllegalArgumentException; an exception thrown by the method itself is
     * logged, as the real runtime does, and null is returned.
     */
    public Object callModuleMethod(String moduleName, String methodName, String arguments, JSCallback callback) {
        WXModule module = getModule(moduleName);
        Method method = findJSMethod(module.getClass(), methodName);
        if (method == null) {
            throw new IllegalArgumentException("No @JSMethod " + methodName + " in module " + moduleName);
        }
        JSONArray args = arguments == null || arguments.trim().isEmpty() ? new JSONArray() : JSON.parseArray(arguments);
        Type[] types = method.getGenericParameterTypes();
        Class<?>[] classes = method.getParameterTypes();
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            if (classes[i] == JSCallback.class) {
                values[i] = callback;
            } else {
                values[i] = convert(next < args.size() ? args.get(next) : null, classes[i], types[i]);
                next++;
            }
        }
        try {
            return method.invoke(module, values);
        } catch (InvocationTargetException e) {
            Log.e(TAG, moduleName + "." + methodName + " failed", e.getCause());
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private synchronized WXModule getModule(String moduleName) {
        WXModule module = modules.get(moduleName);
        if (module == null) {
            Class<? extends WXModule> clazz = WXSDKEngine.getModuleClass(moduleName);
            if (clazz == null) {
                throw new IllegalArgumentException("No module registered as " + moduleName);
            }
            try {
                module = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Module " + moduleName + " cannot be created", e);
            }
            module.mWXSDKInstance = this;
            modules.put(moduleName, module);
        }
        return module;
    }

    private static Method findJSMethod(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.isAnnotationPresent(JSMethod.class)) {
                    try {
                        // the public method the class answers to, so an override is the one called
                        return clazz.getMethod(name, m.getParameterTypes());
                    } catch (NoSuchMethodException e) {
                        m.setAccessible(true);
                        return m;
                    }
                }
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> clazz, Type type) {
        if (value == null) {
            if (clazz == boolean.class) {
                return false;
            }
            if (clazz.isPrimitive()) {
                return TypeUtils.cast(0, clazz, ParserConfig.getGlobalInstance());
            }
            return null;
        }
        if (clazz == String.class) {
            return value instanceof String ? value : JSON.toJSONString(value);
        }
        try {
            if (clazz == org.json.JSONObject.class) {
                return new org.json.JSONObject(JSON.toJSONString(value));
            }
            if (clazz == org.json.JSONArray.class) {
                return new org.json.JSONArray(JSON.toJSONString(value));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        for (WXModule module : new ArrayList<>(modules.values())) {
            module.onActivityDestroy();
        }
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : new ArrayList<>(modules.values())) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void destroy() {
        destroyed = true;
        renderListener = null;
        modules.clear();
    }
}
