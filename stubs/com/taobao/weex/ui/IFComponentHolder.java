package com.taobao.weex.ui;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * Stand-in for the Weex SDK's registered-component holder (com.taobao.weex.ui.IFComponentHolder).
 */
public interface IFComponentHolder {

    Class<? extends WXComponent> getComponentClass();

    WXComponent createInstance(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) throws Exception;
}
