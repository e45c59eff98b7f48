package com.taobao.weex.ui;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.Constructor;

/**
 * Stand-in for the Weex SDK's holder (com.taobao.weex.ui.SimpleComponentHolder): a component class
 * and the creator that builds it. Without a creator the class's
 * (WXSDKInstance, WXVContainer, BasicComponentData) constructor is used.
 */
public class SimpleComponentHolder implements IFComponentHolder {
    private final Class<? extends WXComponent> clazz;
    private final ComponentCreator creator;

    public SimpleComponentHolder(Class<? extends WXComponent> clazz) {
        this(clazz, null);
    }

    public SimpleComponentHolder(Class<? extends WXComponent> clazz, ComponentCreator creator) {
        this.clazz = clazz;
        this.creator = creator;
    }

    @Override
    public Class<? extends WXComponent> getComponentClass() {
        return clazz;
    }

    @Override
    public WXComponent createInstance(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) throws Exception {
        if (creator != null) {
            return creator.createInstance(instance, parent, basicComponentData);
        }
        // Only the public three-argument constructor is tried here; the Weex SDK's default creator
        // also falls back to other constructor forms.
        Constructor<? extends WXComponent> constructor =
                clazz.getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class);
        return constructor.newInstance(instance, parent, basicComponentData);
    }
}
