/*
 * Hosts a Cordova web view inside its own layout, with a top bar of back, close, refresh and
 * optional share buttons, all configured by intent extras. The static start methods pack the URL,
 * title, flags and share data into an Intent. onCreate sets the layout, then Cordova's init builds
 * the web view through makeWebView and createViews. initViews then reads the extras, loads the URL
 * and wires the buttons. WebClient and the refresh button share isError and reloadUrl to show an
 * error panel and retry the failed URL.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.device.app.window.WindowHelper;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;
import com.umeng.message.PushAgent;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 内部加载webview
 */

public class WebviewActivity extends CordovaActivity {
    /**
     * Extra keys; startWithShare writes and initViews reads the same constants, so a renamed key
     * must change in both.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    /**
     * An ISGOBACK value of "1" makes the back button close the page instead of walking the web
     * history.
     */
    public static final String ISGOBACK = "ISGOBACK";
    /**
     * A TOP_TYOE value of "1" hides the top bar; any other value, including a missing extra, shows
     * it.
     */
    public static final String TOP_TYOE = "TOP_TYOE";//是否显示头部 1不显示 0显示

    public static final String HAS_SHARE = "HAS_SHARE";//该页面是否包含分享功能
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";

    /**
     * These defaults are replaced in initViews; getStringExtra returns null for a missing extra,
     * so these fields can end up null.
     */
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";

    private boolean hasShare = false;
    //分享用到的变量
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    private RelativeLayout errorRl;
    private ImageView closeView;
    private TextView title_txt;
    private SystemWebView webView;
    /**
     * Set by onReceivedError and cleared by refresh; onPageFinished reads it to show or hide the
     * error panel.
     */
    private boolean isError=false;

    /**
     * URL of the last failed load, used by the next refresh and then cleared.
     */
    private String reloadUrl;
    public static void start(Activity activity, String url, String title, String isgoback, String topType) {
        // Plain start is startWithShare with sharing off and empty share fields.
        startWithShare(activity, url, title, isgoback, topType, false, "", "", "", "", "");
    }
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
        start(activity, url, title, isgoback, topType);
    }
    public static void startWithShare(Activity activity, String url, String title, String isgoback, String topType, boolean hasShare, String shareTitle,
                                      String shareText, String shareUrl, String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    private void onCloseClick(View view){
        finish();
    }

    private void onRefreshClick(View view){
        isError = false;
        // After an error the failing URL is loaded once and forgotten; otherwise the current page
        // is reloaded.
        if(reloadUrl == null || "".equals(reloadUrl)){
            webView.reload();
        }else {
            webView.loadUrl(reloadUrl);
            reloadUrl = null;
        }
    }

    private void onBackClick(View view){
        // With ISGOBACK "1" the activity closes at once; otherwise it goes back in the web
        // history, closing only when no history is left.
        if ("1".equals(isgoback)) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    private void onShareClick(View view){
        share();
    }

    @Override
    protected void createViews() {
        // This replaces Cordova's default view setup; the layout is already set in onCreate, so
        // here the view is only focused and given its client and download listener.
        appView.getView().requestFocusFromTouch();

        webView.setWebViewClient(new WebClient((SystemWebViewEngine) appView.getEngine()));

        //启动下载
        webView.setDownloadListener(new WebviewDownloadListener(this));
    }

    private class WebClient extends BaseWebViewClient {
        WebClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For a failed load onReceivedError runs before onPageFinished, so isError is already
            // set when the panel is toggled.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (null == view){
                return;
            }
            // The close button is shown only when there is history to go back through, since back
            // alone would then not leave the page.
            if (view.canGoBack()) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.INVISIBLE);
            }
            // A non-empty title extra wins; the page's own title is used only when none was
            // passed.
            if (!TextUtils.isEmpty(title)) {
                return;
            }
            title_txt.setText(view.getTitle());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;
        }

        @Override
        protected void startIntent(Intent intent) {
            startActivity(intent);
        }

        @Override
        protected void finishActivity() {
            finish();
        }
    }

    public int getLayoutId(){
        return R.layout.jssdk_webview;
    }

    public void initViews(){
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);

            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }

        // loadUrl needs the appView that super.init created in onCreate, so initViews must run
        // after init.
        loadUrl(url);

        errorRl = findViewById(R.id.error_rl);
        View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(view);

        RelativeLayout top_rl = findViewById(R.id.top_rl);
        // The bar is hidden only for topType "1".
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeView = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);

        ImageView shartIv = findViewById(R.id.top_share_iv);

        closeView.setOnClickListener(this::onCloseClick);
        findViewById(R.id.top_refresh_iv).setOnClickListener(this::onRefreshClick);
        findViewById(R.id.top_back_iv).setOnClickListener(this::onBackClick);

        // The share icon is shown and wired only when the HAS_SHARE extra is true.
        if (hasShare) {
            shartIv.setVisibility(View.VISIBLE);
            shartIv.setOnClickListener(this::onShareClick);
        }
    }

    @Override
    protected CordovaWebView makeWebView() {
        // The SystemWebView is looked up in the already-set content view, which is why onCreate
        // calls setContentView before super.init.
        webView = findViewById(R.id.cordova_webview);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //不保存webview中输入的密码
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21; compatibility mode lets a secure page
            // load some insecure subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The layout's own SystemWebView is wrapped in an engine, so Cordova uses it instead of
        // creating one.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init, which reads the preferences while it sets up the web view engine.
        preferences.set("AppendUserAgent", "sampleapp_1.4.2");
        setContentView(getLayoutId());
        super.init();

        int top = R.color.jssdk_layout_top;//修改颜色的地方
        int topColor= ContextCompat.getColor(this,top);
        // The third argument is true only when the top color is exactly white.
        StatusBarUtils.setStatusBarColor(this, topColor, topColor == Color.WHITE);

        WindowHelper.apply(this);
        PushAgent.getInstance(this).onAppStart();
        // initViews comes last because it uses the content view and the appView made above.
        initViews();
    }

    /**
     * 分享
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();

        // 标题
        oks.setTitle(shareTitle);
        // 标题的网络链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(shareText);
        //优先使用本地图片路径，如果imagePath无效，使用网络路径
        if (null != imagePath && !"".equals(imagePath)) {
            // An empty or null local path falls back to imageUrl.
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        // 分享链接
        oks.setUrl(shareUrl);
        // 启动分享GUI
        oks.setSilent(false);
        // setSilent(false) keeps the platform chooser shown before sharing.
        oks.show(this);
    }
}
