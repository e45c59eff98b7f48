/*
 * Activity host for a Weex page, started with an Intent whose data Uri is the text of a JSON
 * object holding the bundle url, title and display flags. initAndRender parses that JSON, applies
 * the title and toolbar choices and falls back to the default bundle url. It then resolves and
 * loads the url and registers the activity with WeexNavigator under the url's path. Render
 * callbacks switch between a loading image, an error view with retry and a loading dialog, and
 * back navigation goes through WeexNavigator.
 */
package com.eldero.android.weexlib.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.lib.common.util.BundleUrls;
import core.lib.common.widget.LoadingDialog;

import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.weexlib.R;
import com.eldero.android.weexlib.navigator.WeexNavigator;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPageActivity extends AbsWeexActivity implements WXSDKInstance.NestedInstanceInterceptor {

    private LimitExpection expectionView;
    private ImageView loadingView;
    private RelativeLayout toolbar;
    private TextView titleView;

    public static void start(Activity activity, String url, String tag) {
        // Launches without extra parameters.
        startWithParams(activity, url, tag, null);
    }

    public static void startWithParams(Context context, String url, String tag, Map<String, String> params) {
        try {
            JSONObject paramObj = new JSONObject();
            paramObj.put("WeexBundle", Uri.parse(url).toString());
            paramObj.put("WeexTitle", tag);
            if (params != null) {
                // Extra params are written after WeexBundle and WeexTitle, so a param with either
                // key replaces it. A param WeexHideBar="true" is read later by optBoolean as true,
                // since the string is coerced.
                for (Map.Entry<String, String> item : params.entrySet()) {
                    paramObj.put(item.getKey(), item.getValue());
                }
            }
            Intent intent = new Intent(context, WXPageActivity.class);
            // The JSON text travels as the intent's data Uri and is parsed back in initAndRender.
            // If building the JSON fails, it is only logged and no activity starts.
            intent.setData(Uri.parse(paramObj.toString()));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refreshPage() {
        // Retry path from the error view: a new instance renders the current page again.
        createWeexInstance();

        renderCurrentPage();
    }

    /**
     * Convert the page uri to weex bundle url.
     */
    private String resolveBundleUrl(Uri uri) {
        String url = uri.toString();
        String scheme = uri.getScheme();
        // Only hierarchical http or https uris are checked. A non-empty _wx_tpl query value
        // replaces the whole url; any other uri is returned as its full string.
        if (uri.isHierarchical() && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))) {
            String wx_tpl = uri.getQueryParameter("_wx_tpl");
            if (!TextUtils.isEmpty(wx_tpl)) {
                url = wx_tpl;
            }
        }
        return url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxpage;
    }

    @Override
    protected void initAndRender() {
        super.initAndRender();
        Uri data = getIntent().getData();

        if (data == null) {
            // Missing data is treated as an empty JSON object, so all the defaults below apply.
            data = Uri.parse("{}");
        }

        if (data != null) {
            try {
                JSONObject paramObj = new JSONObject(data.toString());
                // The null default leaves pageUri unchanged when the key is absent.
                String url = paramObj.optString("WeexBundle", null);
                if (url != null) {
                    pageUri = Uri.parse(url);
                }
                String tag = paramObj.optString("WeexTitle", "");
                titleView.setText(tag);
                // Hiding the toolbar also sets the status bar mode from WeexIsDark, which defaults
                // to dark.
                if (paramObj.optBoolean("WeexHideBar", false)) {
                    toolbar.setVisibility(View.GONE);
                    boolean isDark = paramObj.optBoolean("WeexIsDark",true);
                    StatusBarUtils.setDarkMode(this,isDark);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and pageUri then takes the default url below.
                e.printStackTrace();
            }
        }

        if (pageUri == null) {
            pageUri = Uri.parse(BundleUrls.getDefaultUrl());
        }

        // On an unsupported CPU, a toast is shown and the method returns before anything is loaded
        // or registered.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        String bundleUrl = resolveBundleUrl(pageUri);
        loadBundleUrl(bundleUrl);
        // WeexNavigator receives the path part of the resolved bundle url, not the original page
        // uri.
        String path = Uri.parse(bundleUrl).getPath();
        WeexNavigator.getInstance().registerPage(this,path);
    }

    @Override
    protected void initViews() {
        container = (ViewGroup) findViewById(R.id.container);
        expectionView = (LimitExpection) findViewById(R.id.expection_limit);
        loadingView = (ImageView) findViewById(R.id.image_loading);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.weex_title);
        ImageView backIV = (ImageView) findViewById(R.id.top_back_iv);
        // The toolbar back icon and the system back key both delegate to WeexNavigator.
        backIV.setOnClickListener(v -> WeexNavigator.getInstance().goBack());
        expectionView.setOnRefreshListener(this::refreshPage);
    }

    @Override
    public void onBackPressed() {
        WeexNavigator.getInstance().goBack();
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d("WXPageActivity", "Nested Instance created.");
    }

    @Override
    public void onDestroy() {
        LoadingDialog.dismiss();
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        expectionView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        LoadingDialog.dismiss();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        expectionView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        LoadingDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-sends the permission result as a local "requestPermission" broadcast with the code,
        // permissions and results as extras, for local listeners.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void prepareRender() {
        // Runs before rendering: it shows the dialog and the loading image and hides any earlier
        // error view.
        LoadingDialog.show(this, "加载中");
        expectionView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }
}
