/*
 * Hosts a Weex page inside a support Fragment. When the view is created, it binds views, creates a
 * WXSDKInstance and registers a local broadcast receiver whose refresh and reload actions rebuild
 * the instance and render the stored pageUrl again. Rendering runs through renderPage, renderUrl
 * and renderByUrl, which builds an options map from app config and asks the instance to render
 * asynchronously. The rendered root view comes back through onViewCreated(WXSDKInstance, View) and
 * replaces the container's children. Fragment lifecycle calls are forwarded to whichever instance
 * is current, and onDestroy unbinds views and unregisters the receiver.
 */
package com.eldero.android.weexlib.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import core.lib.common.util.Checks;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsWeexFragment extends Fragment implements IWXRenderListener {
    /**
     * Passed as the first argument of every renderByUrl call; it is only read through
     * getRenderTag.
     */
    private String renderTag = "AbsWeexActivity";

    protected Uri bundleUri;
    protected Unbinder unbinder;
    /**
     * Subclasses must assign this, normally in bindViews. renderByUrl checks it before rendering,
     * and it receives the rendered root view.
     */
    protected ViewGroup container;
    private String pageUrl;
    /**
     * Replaced on each createInstance and null after destroyInstance, which is why every lifecycle
     * forward checks it for null.
     */
    protected WXSDKInstance weexInstance;
    private RefreshListener refreshListener;
    private ReloadListener reloadListener;


    /**
     * Set by registerReceiver and cleared by release; initData unregisters it before registering
     * it again.
     */
    protected BroadcastReceiver receiver;

    public interface RefreshListener {
        /**
         * Called when a debug instance refresh broadcast is received.
         */
        void onRefresh();
    }

    public interface ReloadListener {
        /**
         * Called when a "js_framework_reload" broadcast is received.
         */
        void onReload();
    }

    /**
     * Picks a listener by the intent's action, reading the listener fields at receive time.
     * Unknown actions, and actions whose listener is null, do nothing.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else if ("js_framework_reload".equals(intent.getAction())) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }

        }
    }
    protected abstract void bindViews(View view);

    public abstract void onPageHidden();

    protected abstract void showLoading();

    protected abstract int getLayoutId();

    protected abstract void onPageShown();

    /**
     * Builds a fresh instance and renders the last stored pageUrl; registerReceiver installs it as
     * the default reload listener.
     */
    private void reloadWeex() {
        createInstance();

        renderPage();
    }

    /**
     * Same steps as reloadWeex; registerReceiver installs it as the default refresh listener.
     */
    private void refreshWeex() {
        createInstance();

        renderPage();
    }

    /**
     * Stores the url before rendering so that later refresh or reload broadcasts render this same
     * page again.
     */
    public void loadPage(String pageUrl) {
        setPageUrl(pageUrl);

        renderPage();
    }

    protected void createInstance() {
        // Tears down any previous instance first, so only one instance reports to this fragment;
        // the new one uses this fragment as its render listener.
        destroyInstance();
        weexInstance = new WXSDKInstance(getActivity());
        weexInstance.registerRenderListener(this);
    }

    protected void destroyInstance(){
        if (weexInstance != null) {
            // Detaches this fragment from the old instance before destroying it.
            weexInstance.registerRenderListener(null);
            weexInstance.destroy();
            weexInstance = null;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // A null receiver falls back to DefaultBroadcastReceiver. A passed filter is changed in
        // place to add the two actions.
        this.receiver = receiver != null ? receiver : new DefaultBroadcastReceiver();

        if (intentFilter == null) {
            intentFilter = new IntentFilter();
        }
        intentFilter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        intentFilter.addAction("js_framework_reload");
        // Needs an attached fragment, since it uses getActivity().
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(this.receiver, intentFilter);

        // Defaults are set only when no listener exists, so a listener set earlier through a
        // setter is kept.
        if (reloadListener == null) {
            setReloadListener(() ->
                    reloadWeex()
            );
        }
        if (refreshListener == null) {
            setRefreshListener(() ->
                    refreshWeex());
        }
    }

    protected void renderPage() {
        // The loading UI is shown before the render request. The render is asynchronous, so
        // onPostRender runs before any result arrives.
        showLoading();
        renderUrl(pageUrl);

        onPostRender();
    }

    protected void renderUrl(String url) {
        renderByUrl( url, null);
    }

    protected void renderByUrl(String url, final String jsonInitData) {
        // Stops with the given RuntimeException message path when no container has been bound yet.
        Checks.checkNotNull(container, new RuntimeException("Can't render page, container is null"));

        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        // The status bar height is converted from pixels to dp before it is handed to the page.
        options.put("statusBarHeight", DensityUtils.px2dp(StatusBarUtils.getStatusBarHeight()));
        options.put("offlineUrl", ConfigUtils.getInstance().getString("weexBundleUrl"));
        options.put("mobileId", AppConfig.mobileId);
        options.put("siteId", AppConfig.siteId);
        options.put("siteName", AppConfig.siteName);
        options.put("JIS_APPMARK", AppConfig.appId);
        options.put("JIS_APPWORD", AppConfig.appKey);
        options.put("GATEWAY", AppConfig.baseUrl);
        options.put("JIS_APP_ID", "YOUR_JIS_APP_ID");
        options.put("JIS_DECRYPT_SECRET", AppConfig.publicKey);
        options.put("JIS_IS_DECRYPT_OUT", AppConfig.encryptEnabled);
        //JMUBA
        options.put("JMUBA_APP_ID", "YOUR_JMUBA_APP_ID");
        options.put("JMUBA_CHANNELID_ANDROID", AppConfig.clientId);
        //JMPORTAL
        options.put("JMPORTAL_APP_ID", "YOUR_JMPORTAL_APP_ID");
        //JAPPLY
        options.put("JAPPLY_APP_ID", "YOUR_JAPPLY_APP_ID");
        options.put("japplySiteId", AppConfig.clientSecret);

        // The outcome comes back through the IWXRenderListener callbacks (onViewCreated,
        // onRenderSuccess, onException).
        weexInstance.renderByUrl(
                getRenderTag(),
                url,
                options,
                jsonInitData,
                WXRenderStrategy.APPEND_ASYNC
        );
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * A second call finds receiver null and only clears the two listeners again.
     */
    public void release() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
        }

        setReloadListener(null);
        setRefreshListener(null);
    }

    public String getRenderTag() {
        return renderTag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weexInstance != null) {
            weexInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        }
        // A layout id of 0 means the subclass supplies no layout, so Fragment's default view is
        // used.
        if(getLayoutId()!=0){
            return inflater.inflate(getLayoutId(), container, false);
        }else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The instance is told about destruction, then views are unbound (skipping ButterKnife's
        // EMPTY unbinder), and last the receiver and listeners are dropped.
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }

        release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Maps FragmentTransaction hide and show onto the subclass page hooks.
        if (hidden){
            onPageHidden();
        } else {
            onPageShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
        // Only fires when the visibility hint says the user sees this fragment, as with the
        // current page of a ViewPager.
        if (getUserVisibleHint()) {
            onPageHidden();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (weexInstance != null) {
            weexInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }

        if (getUserVisibleHint()) {
            onPageShown();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because initData and the subclass's bindViews rely on bound views.
        unbinder = ButterKnife.bind(this, view);
        bindViews(view);

        initData();
    }

    protected void initData() {
        // Creates the first instance and signals creation. Unregistering any receiver left from an
        // earlier view keeps the same receiver from being registered twice when registerReceiver
        // reuses it.
        createInstance();

        weexInstance.onActivityCreate();

        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(receiver);
        }
        registerReceiver(receiver, null);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Swaps the container's content for the rendered root; it does nothing when no container
        // is bound.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) { }

    /**
     * Hook run right after a render request is issued; it is empty by default.
     */
    protected void onPostRender() { }
}
