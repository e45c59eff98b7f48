/*
 * Base activity that hosts one Weex page. onCreate sets the layout, binds views, styles the status
 * bar, notifies the push agent, calls initViews and then initAndRender. initAndRender creates the
 * WXSDKInstance and registers a local broadcast receiver, but it does not render. Subclasses must
 * set container before rendering. loadBundleUrl stores the URL and renders through prepareRender,
 * renderUrl and afterRender. Lifecycle events are forwarded to the instance while it exists.
 * Debug-refresh and framework-reload broadcasts rebuild the instance and render the stored URL
 * again, and onDestroy unregisters the receiver and clears the listeners.
 */
package com.eldero.android.weexlib.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import support.weex.common.check.CheckUtils;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ViewUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsWeexActivity extends FragmentActivity implements IWXRenderListener {

  /**
   * Always "AbsWeexActivity", not the subclass name, unless getPageName is overridden; it is
   * passed to renderByUrl.
   */
  private String pageName = AbsWeexActivity.class.getSimpleName();
  /**
   * Null before initAndRender and after destroyWeexInstance, so every forwarder checks it first.
   */
  protected WXSDKInstance weexInstance;
  /**
   * Must be assigned by the subclass, for example in initViews, or renderWithParams throws.
   */
  protected ViewGroup container;
  protected BroadcastReceiver broadcastReceiver;
  protected Uri pageUri;
  /**
   * The URL that refresh and reload render again.
   */
  private String bundleUrl;
  private Unbinder unbinder;
  private ReloadListener reloadListener;
  private RefreshListener refreshListener;

  public interface ReloadListener {
    void onReload();
  }

  public interface RefreshListener {
    void onRefresh();
  }

  /**
   * 获取layout布局ID
   */
  protected abstract int getLayoutId();

  /**
   * 初始化view
   */
  protected abstract void initViews();

  protected void createWeexInstance() {
    // Destroying the previous instance first keeps one live instance and stops the old one from
    // reaching this listener.
    destroyWeexInstance();
    weexInstance = new WXSDKInstance(this);
    weexInstance.registerRenderListener(this);
  }

  protected void destroyWeexInstance() {
    if (weexInstance != null) {
      // The listener is detached before destroy so that late render callbacks from the old
      // instance do not land here.
      weexInstance.registerRenderListener(null);
      weexInstance.destroy();
      weexInstance = null;
    }
  }

  public String getPageName() {
    return pageName;
  }

  /**
   * Runs before every render, including those triggered by refresh and reload.
   */
  protected abstract void prepareRender();

  protected void afterRender() {
  }

  /**
   * 初始化weex实例并注册刷新广播
   */
  protected void initAndRender() {
    createWeexInstance();
    // onActivityCreate is sent only to this first instance; instances rebuilt by refresh or reload
    // do not receive it.
    weexInstance.onActivityCreate();

    // Passes the current field, so a receiver a subclass assigned before this point is used;
    // otherwise the default receiver is installed.
    registerRefreshReceiver(broadcastReceiver, null);
  }

  /**
   * Relies on initAndRender having created the instance.
   */
  public void loadBundleUrl(String url) {
    setBundleUrl(url);
    renderCurrentPage();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (weexInstance != null) {
      weexInstance.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 布局注入
    if (getLayoutId() != 0) {
      setContentView(getLayoutId());
    }

    // 初始化ButterKnife
    unbinder = ButterKnife.bind(this);

    StatusBarUtils.setStatusBar(this, Color.WHITE, true);

    PushAgent.getInstance(this).onAppStart();

    //初始化view
    initViews();

    // Runs after initViews so that the container can already be set when rendering starts.
    initAndRender();

    ViewUtils.setupDecorView(getWindow().getDecorView());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (null != weexInstance) {
      weexInstance.onActivityDestroy();
    }
    // ButterKnife returns Unbinder.EMPTY when nothing was bound, and there is nothing to unbind
    // then.
    if (unbinder != null && unbinder != Unbinder.EMPTY) {
      unbinder.unbind();
    }

    releaseResources();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (weexInstance != null) {
      weexInstance.onActivityPause();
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
  public void onViewCreated(WXSDKInstance instance, View view) {
    // Replaces any earlier page view; with no container, the rendered view is not attached.
    if (container != null) {
      container.removeAllViews();
      container.addView(view);
    }
  }

  @Override
  public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

  }

  public class DefaultBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Handles the two actions that registerRefreshReceiver adds to the filter.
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


  public void registerRefreshReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    // A null receiver installs DefaultBroadcastReceiver, which dispatches to the listener fields.
    broadcastReceiver = receiver != null ? receiver : new DefaultBroadcastReceiver();
    if (filter == null) {
      filter = new IntentFilter();
    }
    // These actions are also added to a filter supplied by the caller, which modifies that object.
    filter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
    filter.addAction("js_framework_reload");
    android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, filter);

    // Defaults are installed only when no listener is set, so a subclass can supply its own before
    // initAndRender.
    if (reloadListener == null) {
      setReloadListener(() -> reloadWeexPage());
    }
    if (refreshListener == null) {
      setRefreshListener(() -> refreshWeexPage());
    }
  }

  /**
   * Rebuilds the instance before rendering; the new instance gets no onActivityCreate.
   */
  private void reloadWeexPage() {
    createWeexInstance();
    renderCurrentPage();
  }

  private void refreshWeexPage() {
    createWeexInstance();
    renderCurrentPage();
  }

  /**
   * Rendering is asynchronous, so afterRender runs before the page has finished loading.
   */
  protected void renderCurrentPage() {
    prepareRender();
    renderUrl(bundleUrl);
    afterRender();
  }

  protected void renderUrl(String url) {
    renderWithParams(url, null);
  }

  protected void renderWithParams(String url, String data) {
    // Stops with the supplied exception when container is null.
    CheckUtils.checkNotNull(container, new RuntimeException("Can't render page, container is null"));

    // Options passed with the page: the bundle URL, the status bar height in dp, the offline URL
    // from config and app identifiers. The page is rendered with APPEND_ASYNC.
    Map<String, Object> options = new HashMap<>();
    options.put("bundleUrl", url);
    options.put("statusBarHeight", DensityUtils.pxToDp(StatusBarUtils.getStatusBarHeight()));
    options.put("offlineUrl", ConfigUtils.getInstance().getString("weexBundleUrl"));
    options.put("mobileId", AppConfig.MOBILE_ID);
    options.put("siteId", AppConfig.SITE_ID);
    options.put("siteName", AppConfig.SITE_NAME);
    options.put("JIS_APPMARK", AppConfig.JIS_APPMARK);
    options.put("JIS_APPWORD", AppConfig.JIS_APPWORD);
    options.put("GATEWAY", AppConfig.GATEWAY);
    options.put("JIS_APP_ID", "YOUR_JIS_APP_ID");
    options.put("JIS_DECRYPT_SECRET", AppConfig.JIS_DECRYPT_SECRET);
    options.put("JIS_IS_DECRYPT_OUT", AppConfig.JIS_IS_DECRYPT_OUT);
    options.put("JMUBA_APP_ID", "YOUR_JMUBA_APP_ID");
    options.put("JMUBA_CHANNELID_ANDROID", AppConfig.JMUBA_CHANNELID_ANDROID);
    options.put("JMPORTAL_APP_ID", "YOUR_JMPORTAL_APP_ID");
    options.put("JAPPLY_APP_ID", "YOUR_JAPPLY_APP_ID");
    options.put("japplySiteId", AppConfig.JAPPLY_SITE_ID);
    // 异步渲染
    weexInstance.renderByUrl(getPageName(), url, options, data, WXRenderStrategy.APPEND_ASYNC);
  }

  public void setRefreshListener(RefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  public void setReloadListener(ReloadListener reloadListener) {
    this.reloadListener = reloadListener;
  }

  public void setBundleUrl(String bundleUrl) {
    this.bundleUrl = bundleUrl;
  }

  /**
   * After this, broadcasts can no longer rebuild the instance, because the receiver and both
   * listeners are gone.
   */
  public void releaseResources() {
    if (broadcastReceiver != null) {
      android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
      broadcastReceiver = null;
    }

    setReloadListener(null);
    setRefreshListener(null);
  }
}
