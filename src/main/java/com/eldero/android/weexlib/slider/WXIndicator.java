package com.eldero.android.weexlib.slider;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * The "indicator" component registered by WeexSdkInitializer. No file of the app shows a
 * property of it, so it handles none.
 */
public class WXIndicator extends WXComponent<View> {

    public WXIndicator(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected View initComponentHostView(Context context) {
        return new View(context);
    }
}
