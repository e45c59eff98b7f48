package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

/**
 * Stand-in for the Weex SDK's component base class (com.taobao.weex.ui.component.WXComponent):
 * a native view standing for one node of a page. The renderer (here: whoever holds the
 * component) calls createView() once, then setProperty for each attribute.
 */
public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final BasicComponentData mBasicComponentData;
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        mInstance = instance;
        mBasicComponentData = basicComponentData;
    }

    protected abstract T initComponentHostView(Context context);

    public void createView() {
        if (mHost == null) {
            mHost = initComponentHostView(mInstance.getContext());
        }
    }

    public T getHostView() {
        return mHost;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    /**
     * Returns whether the attribute was handled; the base class handles none.
     */
    protected boolean setProperty(String key, Object param) {
        return false;
    }
}
