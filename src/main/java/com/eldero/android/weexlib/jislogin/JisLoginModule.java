package com.eldero.android.weexlib.jislogin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 统一身份认证登录 ("jislogin"). The app registers its own subclass under this name, which does
 * the work in the hooks below; this base answers JS.
 */
public class JisLoginModule extends WXModule {

    /**
     * Runs the Alipay authorization and hands its result map (resultStatus, result, memo) to the
     * callback.
     */
    @JSMethod
    public void alipayLogin(final JSCallback callback) {
        alipayLogin(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2 && callback != null) {
                    callback.invoke(msg.obj);
                }
            }
        });
    }

    /**
     * Starts the Alipay authorization; its result map is sent to the handler as message 2.
     */
    public void alipayLogin(Handler handler) {
    }

    /**
     * Signs the user in with {token, usertype}.
     */
    @JSMethod
    public void loginWithInfo(String json) throws Exception {
    }

    /**
     * Updates the signed-in user from {token, usertype}.
     */
    @JSMethod
    public void updateWithInfo(String json) throws Exception {
    }

    @JSMethod
    public void logout() {
    }
}
