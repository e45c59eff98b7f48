/*
 * Web view client that decides how each navigation is handled and refuses pages whose certificate
 * fails validation. shouldOverrideUrlLoading checks prefixes in order. e-sscard links are consumed
 * and only logged, tel: links are dialed through PhoneUtils, and http and https links load
 * normally. Every other non-empty scheme is wrapped in JSON and sent through the JsBridge.
 */
package hc.mhis.paic.com.essclibrary.web;

import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import sdk.core.android.lib.common.log.LogUtils;

import hc.mhis.paic.com.essclibrary.bridge.JsBridge;
import hc.mhis.paic.com.essclibrary.util.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomWebViewClient extends WebViewClient {
    private Context context;
    private JsBridge bridge;

    public CustomWebViewClient(Context context, JsBridge bridge) {
        this.bridge = bridge;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.log("url", url);
        // Switches the WebView to a hardware layer after each page finishes loading.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    /**
     * 证书校验失败时取消加载
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page with any certificate error does not load, since proceed is never
        // called.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.log("shouldOverrideUrlLoading", "url:" + url);
        if (url.startsWith("e-sscard")) {
            LogUtils.log("scheme", url);
            return true;
        }
        //拦截拨打电话请求
        if (url.startsWith("tel:")) {
            LogUtils.log("phone", url);
            PhoneUtils.callPhone(context, url, "1");
            return true;
        }
        // Returning false lets the WebView load the page itself; the "http" prefix check already
        // matches https URLs.
        if (url.startsWith("http") || url.startsWith("https")) {
            return false;
        }
        //其他scheme交给JsBridge处理
        try {
            if (bridge != null && !TextUtils.isEmpty(url)) {
                Map<String, String> map = new HashMap<>();
                // For a url "foo:bar", the bridge receives an object with actionType "112" and
                // customScheme "foo:bar".
                map.put("actionType", "112");
                map.put("customScheme", url);
                String msg = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
                bridge.send(msg);
            }
        } catch (Exception e) {
            LogUtils.print("jsonerror" + e.toString());
        }
        // This returns true in every case that reaches here, so the WebView never navigates to
        // these schemes, even when the bridge is null, the url is empty, or serializing fails.
        return true;
    }
}
