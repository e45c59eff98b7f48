package com.eldero.android.jssdklib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.eldero.android.jssdklib.intent.WebviewActivity;

import org.apache.cordova.ExposedJsApi;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Plays cordova.js in a page of a host's web view: the page loads, asks for the bridge through
 * prompt("gap_init:"), calls exec on the exposed "_cordovaNative" from the web view's JavaBridge
 * thread (CordovaBridge, then PluginManager.exec) and polls the answers. An answer reads "OK:" or
 * "ERROR:" and the message (a string as it is, JSON as text).
 */
public final class PageBridge {

    private final ExposedJsApi api;
    private final int secret;
    private final Handler jsThread;
    private final Map<String, String> answers = new HashMap<>();
    private int serial;
    private Activity host;

    /** Opens url in a WebviewActivity the way its callers do and gives the bridge of that page. */
    public static PageBridge openPage(String url) {
        JsSdkManager.init(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewActivity.start(caller, url, "", "", "");
        Activity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        PageBridge bridge = new PageBridge(page.findViewById(R.id.cordova_webview), url);
        bridge.host = page;
        return bridge;
    }

    public Activity host() {
        return host;
    }

    public PageBridge(WebView webView, String url) {
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageStarted(webView, url, null);
        shadow.getWebViewClient().onPageFinished(webView, url);
        JsPromptResult result = new JsPromptResult(r -> { });
        shadow.getWebChromeClient().onJsPrompt(webView, url, "", "gap_init:0", result);
        secret = Integer.parseInt(result.getStringResult());
        api = (ExposedJsApi) shadow.getJavascriptInterface("_cordovaNative");
        HandlerThread thread = new HandlerThread("JavaBridge");
        thread.start();
        jsThread = new Handler(thread.getLooper());
    }

    /** cordova.exec(service, action, args); gives the callback id. */
    public String exec(String service, String action, String args) throws Exception {
        String callbackId = service + (++serial);
        FutureTask<String> call = new FutureTask<>(() -> api.exec(secret, service, action, callbackId, args));
        jsThread.post(call);
        read(call.get(60, TimeUnit.SECONDS));
        return callbackId;
    }

    /** Runs the main looper until the callback is answered (at most 60 s). */
    public String await(String callbackId) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!answered(callbackId)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer to " + callbackId);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.get(callbackId);
    }

    public boolean answered(String callbackId) throws Exception {
        read(api.retrieveJsMessages(secret, false));
        return answers.containsKey(callbackId);
    }

    /** Packed messages: "length message" each; message "S|F", keepCallback, status, " id payload". */
    private void read(String packed) {
        int at = 0;
        while (packed != null && at < packed.length() && packed.charAt(at) != '*') {
            int space = packed.indexOf(' ', at);
            int end = space + 1 + Integer.parseInt(packed.substring(at, space));
            String message = packed.substring(space + 1, end);
            at = end;
            int idStart = message.indexOf(' ') + 1;
            int payloadStart = message.indexOf(' ', idStart) + 1;
            String payload = message.substring(payloadStart);
            if (payload.startsWith("s") || payload.startsWith("n")) {
                payload = payload.substring(1);
            }
            answers.put(message.substring(idStart, payloadStart - 1), (message.charAt(0) == 'S' ? "OK:" : "ERROR:") + payload);
        }
    }
}
