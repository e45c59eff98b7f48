/*
 * Hosts a Cordova web view inside a support Fragment and frames it with a native top bar that has
 * back, close, refresh and optional share buttons. newInstance or newInstanceWithShare store the
 * page settings in the arguments Bundle. onCreateView builds the Cordova engine and plugins from
 * the app's config.xml, and then initViews reads those arguments, wires the buttons and loads the
 * URL. The fragment also acts as the CordovaInterface, so activity results and permission results
 * flow back through it to whichever plugin last asked. PageWebViewClient and refreshPage share
 * hasError and failedUrl to show, hide and retry the error layout.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;

public class WebViewActivityFragment extends Fragment implements CordovaInterface {
    /**
     * Set in onCreateView from the layout. initViews changes its settings and swaps in its client,
     * so initViews must run after this field is assigned.
     */
    private SystemWebView webView;
    private TextView titleText;
    private ImageView closeButton;
    private RelativeLayout errorLayout;

    /**
     * Wraps the engine built around webView. It must be initialized with this fragment and the
     * plugin entries before plugins or initViews use it.
     */
    protected CordovaWebView cordovaWebView;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaInterfaceImpl cordovaInterface;
    protected CordovaPreferences preferences;
    /**
     * The plugin waiting for the next onActivityResult. Only one is kept, so a later request
     * replaces an earlier one.
     */
    protected CordovaPlugin activityResultPlugin = null;
    /**
     * The plugin waiting for a permission result, under the same single-slot rule as
     * activityResultPlugin.
     */
    protected CordovaPlugin permissionResultPlugin;
    /**
     * startActivityForResult clears this when a plugin waits for a result, and previousLaunchFlag
     * keeps the value it had before.
     */
    protected boolean launchFlag = true;
    protected boolean previousLaunchFlag;
    /**
     * Handed to plugins through getThreadPool for work off the UI thread. A cached pool creates
     * threads on demand and reuses idle ones.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * onReceivedError sets this and refreshPage clears it. onPageFinished shows the error layout
     * only while it is true.
     */
    private boolean hasError = false;
    private String url = "";
    private String pageTitle = "";
    private String goBackFlag = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * The URL of the last load that failed. refreshPage loads it once and then clears it.
     */
    private String failedUrl;

    /**
     * Reads the arguments, binds the top bar and error view, configures the WebView and starts
     * loading. It relies on onCreateView having created webView and cordovaWebView first.
     */
    protected void initViews(View view) {
        Bundle extras = getArguments();
        if (extras != null) {
            // These keys match the ones newInstanceWithShare writes, including "TOP_TYOE". A key
            // missing from the Bundle yields null, or false for HAS_SHARE.
            url = extras.getString("URL");
            pageTitle = extras.getString("TITLE");
            goBackFlag = extras.getString("ISGOBACK");
            topType = extras.getString("TOP_TYOE");
            hasShare = extras.getBoolean("HAS_SHARE", false);
            shareTitle = extras.getString("SHARE_TITLE");
            shareText = extras.getString("SHARE_TEXT");
            shareUrl = extras.getString("SHARE_URL");
            imagePath = extras.getString("IMAGE_PATH");
            imageUrl = extras.getString("IMAGE_URL");
        }
        errorLayout = view.findViewById(R.id.error_rl);
        // The error view is inflated into errorLayout once here. After that, onPageFinished only
        // toggles the container's visibility.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);
        RelativeLayout topLayout = view.findViewById(R.id.top_rl);
        // A topType of "1" hides the whole top bar. Any other value, including null, shows it.
        if("1".equals(topType)){
            topLayout.setVisibility(View.GONE);
        }else {
            topLayout.setVisibility(View.VISIBLE);
        }
        closeButton = view.findViewById(R.id.top_close_iv);
        titleText = view.findViewById(R.id.webview_title);
        titleText.setText(pageTitle);
        ImageView shareBtn = view.findViewById(R.id.top_share_iv);
        // INVISIBLE, unlike GONE, keeps the share button's space, so the top bar layout stays the
        // same whether sharing is on or off.
        shareBtn.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);

        closeButton.setOnClickListener(v -> closeActivity(v));
        view.findViewById(R.id.top_refresh_iv).setOnClickListener(this::refreshPage);
        view.findViewById(R.id.top_back_iv).setOnClickListener(v -> goBackOrClose(v));

        shareBtn.setOnClickListener(v -> shareClicked(v));
        cordovaWebView.getView().requestFocusFromTouch();
        // The wide viewport and overview mode together let a page that declares a viewport fit the
        // screen width. Saved passwords are turned off.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);

        //5.0 以上 requestURL是https，其中内嵌的URL为http资源时不予加载
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Replaces the client on webView with a PageWebViewClient built on the same engine, so
        // page-finished and error callbacks reach this fragment's views and fields.
        webView.setWebViewClient(new PageWebViewClient((SystemWebViewEngine) cordovaWebView.getEngine()));
        webView.setDownloadListener(new FileDownloadListener(getActivity()));
        // With a null or empty URL nothing is loaded, and the web view stays blank until something
        // else loads it.
        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);
        }
    }

    //关闭当前webview界面
    private void closeActivity(View v) {
        // requireNonNull makes a detached fragment fail here with a NullPointerException instead
        // of at a later call.
        Objects.requireNonNull(getActivity()).finish();
    }

    //刷新当前页面
    private void refreshPage(View v) {
        //页面重新加载，隐藏出错页
        hasError = false;
        // After a failed load, the recorded failing URL is loaded directly and then cleared. The
        // next refresh without a new error falls back to reload() of the current page.
        if(failedUrl != null && !"".equals(failedUrl)){
            webView.loadUrl(failedUrl);
            failedUrl = null;
        }else {
            webView.reload();
        }
    }

    //返回：ISGOBACK为"1"时直接关闭，否则可以后退时后退，不能后退时关闭Activity
    private void goBackOrClose(View v) {
        if("1".equals(goBackFlag)){
            Objects.requireNonNull(getActivity()).finish();
        }else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Objects.requireNonNull(getActivity()).finish();
            }
        }
    }

    private void shareClicked(View v){
        showShareDialog();
    }

    /**
     * Opens a page without sharing: hasShare is false and every share field is an empty string.
     */
    public static WebViewActivityFragment newInstance(String url, String title, String isGoBack, String topType) {
        return newInstanceWithShare(url, title, isGoBack, topType, false, "", "", "", "", "");
    }

    /**
     * Packs all settings into the arguments Bundle, so they survive fragment recreation and
     * initViews can read them back. The keys here and in initViews must stay identical.
     */
    public static WebViewActivityFragment newInstanceWithShare(String url, String title, String isGoBack, String topType,
                                                               boolean hasShare, String shareTitle, String shareText,
                                                               String shareUrl, String imagePath, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("TITLE", title);
        bundle.putString("ISGOBACK", isGoBack);
        bundle.putString("TOP_TYOE", topType);

        bundle.putBoolean("HAS_SHARE", hasShare);
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_TEXT", shareText);
        bundle.putString("SHARE_URL", shareUrl);
        bundle.putString("IMAGE_PATH", imagePath);
        bundle.putString("IMAGE_URL", imageUrl);

        WebViewActivityFragment fragment = new WebViewActivityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Builds a share sheet from the share arguments. A non-empty local imagePath takes priority
     * over imageUrl. shareUrl serves as both the title link and the shared link.
     */
    private void showShareDialog() {
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        if (imagePath != null && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(Objects.requireNonNull(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with a context that also implements CordovaInterface and
        // delegates to this fragment. Views built from the layout, such as the Cordova web view,
        // therefore see a Cordova-aware context.
        LayoutInflater clone = inflater.cloneInContext(new CordovaInterfaceWrapper(getActivity(), this));
        View view = clone.inflate(R.layout.jssdk_webview, container, false);
        cordovaInterface = new CordovaInterfaceImpl(getActivity());
        // Restores the plugin callback state that was saved before the fragment was recreated,
        // ahead of the plugins being initialized.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        webView = view.findViewById(R.id.cordova_webview);
        // Preferences and plugin entries come from the app's config.xml. The extras of the host
        // activity's launch Intent are added as a preferences bundle, and a fixed token is
        // appended to the user agent.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(Objects.requireNonNull(getActivity()));
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent","appframe_1.4.2");
        pluginEntries = parser.getPluginEntries();
        CordovaWebViewEngine engine = new SystemWebViewEngine(webView);
        cordovaWebView = new CordovaWebViewImpl(engine);
        // init wires this fragment in as the CordovaInterface and loads the plugins. onCordovaInit
        // then hands the resulting plugin manager to cordovaInterface.
        if (!cordovaWebView.isInitialized()) {
            cordovaWebView.init(this, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(cordovaWebView.getPluginManager());
        lib.page.ui.setup.PageSetup.init(getActivity());
        // initViews has to come last because it uses the webView and cordovaWebView created above.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Lets Cordova tear down the web view and its plugins before the view hierarchy is
        // released. The field is null when onCreateView never ran.
        if (cordovaWebView != null) {
            cordovaWebView.handleDestroy();
        }
        super.onDestroyView();
    }


    /**
     * A WebView client that reports page state back into the fragment's views and fields, on top
     * of the behaviour BaseWebViewClient provides.
     */
    private class PageWebViewClient extends BaseWebViewClient {

        PageWebViewClient(SystemWebViewEngine swvEngine) {
            super(swvEngine);
        }

        /**
         * finishHost and startHostActivity are the hooks BaseWebViewClient uses to close or leave
         * the page. Here they map to finishing the host activity and to the fragment's own
         * startActivity.
         */
        @Override
        protected void finishHost() {
            Objects.requireNonNull(getActivity()).finish();
        }

        @Override
        protected void startHostActivity(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The error layout's visibility follows hasError. A load that reported onReceivedError
            // leaves the flag set, so the error view shows when the page finishes, and a later
            // successful refresh hides it again.
            if (hasError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }
            // The close button appears only when there is history to go back through. On the first
            // page the back button already closes the activity.
            if (view.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                //没有上一页时隐藏关闭按钮
                closeButton.setVisibility(View.INVISIBLE);
            }
            // The page's own title is used only when no title argument was given. For example,
            // newInstance(url, "", ...) shows the document title once the page loads.
            if (TextUtils.isEmpty(pageTitle)) {
                titleText.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Remembers the failing URL for refreshPage and flags the error for the onPageFinished
            // that follows.
            failedUrl = failingUrl;
            hasError = true;
        }
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Routes the result to the plugin stored by startActivityForResult or
     * setActivityResultCallback. With no plugin stored, only the Fragment base class sees the
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = activityResultPlugin;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin cordovaPlugin) {
        this.activityResultPlugin = cordovaPlugin;
    }

    /**
     * Stores the plugin before launching so onActivityResult can route the answer to it. The
     * request goes through the Fragment, so the result returns to this fragment and not only to
     * the activity.
     */
    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultPlugin = command;
        previousLaunchFlag = launchFlag;
        if (command != null) {
            launchFlag = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * A single permission is wrapped into a one-element array and follows the same path as a
     * multi-permission request.
     */
    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        requestPermissions(plugin, requestCode, new String[]{permission});
    }

    /**
     * Records the plugin, then asks through the Fragment so the answer arrives in
     * onRequestPermissionsResult. Only one requesting plugin is tracked at a time.
     */
    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        permissionResultPlugin = plugin;
        requestPermissions(permissions, requestCode);
    }

    /**
     * The check runs against the host activity and throws a NullPointerException when the fragment
     * is detached.
     */
    @Override
    public boolean hasPermission(String s) {
        return ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), s) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionResultPlugin != null) {
            try {
                // A JSONException from the plugin is printed and not rethrown, so the permission
                // callback still returns normally.
                permissionResultPlugin.onRequestPermissionResult(requestCode, permissions, grantResults);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for every message, so this host handles no Cordova messages itself.
     */
    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    /**
     * The context for the cloned inflater. It behaves as the host activity for resources and
     * system services, and forwards the CordovaInterface calls for the activity, thread pool,
     * messages and activity results to the fragment.
     */
    private static class CordovaInterfaceWrapper extends ContextWrapper implements CordovaInterface {
        CordovaInterface delegate;

        public CordovaInterfaceWrapper(Context context, CordovaInterface delegate) {
            super(context);
            this.delegate = delegate;
        }

        @Override
        public Activity getActivity() {
            return delegate.getActivity();
        }

        @Override
        public ExecutorService getThreadPool() {
            return delegate.getThreadPool();
        }

        @Override
        public Object onMessage(String id, Object data) {
            return delegate.onMessage(id, data);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            delegate.setActivityResultCallback(plugin);
        }

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            delegate.startActivityForResult(command, intent, requestCode);
        }

        @Override
        public boolean hasPermission(String s) {
            return false;
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

        }
    }

}
