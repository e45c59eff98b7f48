package hc.mhis.paic.com.essclibrary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import hc.mhis.paic.com.essclibrary.bridge.JsBridge;
import hc.mhis.paic.com.essclibrary.web.CustomWebViewClient;
import hc.mhis.paic.com.essclibrary.web.FileChooserChromeClient;

/**
 * Stand-in for the ESSC SDK's web page screen: a WebView on the URL EsscSdk.startSdk was given,
 * with the SDK's JsBridge, the SDK's web client (web/CustomWebViewClient) and file chooser
 * (web/FileChooserChromeClient, which gets the picker's result). Back goes back in the page's
 * history, then closes the screen.
 */
public class EsscWebActivity extends Activity {
    public static final String EXTRA_URL = "url";

    private WebView webView;
    private FileChooserChromeClient chromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        JsBridge bridge = new JsBridge(webView);
        chromeClient = new FileChooserChromeClient(null, null, this);
        webView.setWebViewClient(new CustomWebViewClient(this, bridge));
        webView.setWebChromeClient(chromeClient);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chromeClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
