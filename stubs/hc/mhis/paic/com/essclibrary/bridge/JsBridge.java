package hc.mhis.paic.com.essclibrary.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import hc.mhis.paic.com.essclibrary.EsscSdk;

/**
 * Stand-in for the ESSC SDK's bridge between its web page and the app
 * (hc.mhis.paic.com.essclibrary.bridge.JsBridge). The page reaches it as window.EsscBridge:
 * postMessage(json) hands a message to the app (EsscSdk's callback); send(json) hands one to the
 * page's window.onEsscMessage(json), when the page defines it.
 */
public class JsBridge {
    public static final String NAME = "EsscBridge";

    private final WebView webView;

    public JsBridge(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, NAME);
    }

    public void send(String msg) {
        String script = "window.onEsscMessage && window.onEsscMessage(" + JSONObject.quote(msg) + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    @JavascriptInterface
    public void postMessage(String msg) {
        webView.post(() -> EsscSdk.getInstance().onPageResult(msg));
    }
}
