package com.eldero.android.jssdklib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.eldero.android.complat.utils.ToastUtils;

import java.net.URISyntaxException;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Web client of the JS-SDK pages. Web addresses (http, https, file, ...) go through Cordova as
 * usual; any other link (tel:, sms:, mailto:, an app's scheme or an intent: link) is handed to the
 * app that handles it through the host's startIntent. When such a link came before any page was
 * shown, nothing is left to see, so the host is closed through finishActivity.
 * <p>
 * Hosts override either startIntent/finishActivity or startHostActivity/finishHost: the first
 * pair hands on to the second.
 */
public class BaseWebViewClient extends SystemWebViewClient {

    public BaseWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.startsWith("http") || "file".equals(scheme) || "about".equals(scheme)
                || "data".equals(scheme) || "javascript".equals(scheme)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        try {
            Intent intent = "intent".equals(scheme) ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startIntent(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            ToastUtils.show("未找到可以打开该链接的应用");
            return true;
        }
        if (view.copyBackForwardList().getSize() == 0) {
            finishActivity();
        }
        return true;
    }

    protected void startIntent(Intent intent) {
        startHostActivity(intent);
    }

    protected void finishActivity() {
        finishHost();
    }

    protected void startHostActivity(Intent intent) {
        parentEngine.getCordovaWebView().getContext().startActivity(intent);
    }

    protected void finishHost() {
        Context context = parentEngine.getCordovaWebView().getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
