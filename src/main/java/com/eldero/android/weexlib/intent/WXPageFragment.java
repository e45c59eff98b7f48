/*
 * Fragment host for a Weex page, built by newInstance with the bundle url stored in its arguments.
 * After AbsWeexFragment.initData creates the instance and receiver, this class reads the url from
 * the arguments or falls back to the default, resolves any _wx_tpl template and loads it. Loading,
 * error and success callbacks switch the same loading image, error view and dialog as
 * WXPageActivity. Hiding the page releases all video players and resets a shared progress dialog.
 */
package com.eldero.android.weexlib.intent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import core.lib.common.util.BundleUrls;
import core.lib.common.widget.LoadingDialog;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.ProgressDialogManager;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.weexlib.R;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

public class WXPageFragment extends AbsWeexFragment implements WXSDKInstance.NestedInstanceInterceptor {
    private LimitExpection expectionView;
    private ImageView loadingView;

    public static WXPageFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        // The url goes into the arguments under "WeexBundle", the key initData reads.
        bundle.putString("WeexBundle", url);
        WXPageFragment pageFragment = new WXPageFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    protected void bindViews(View view) {
        // container must be set here because renderByUrl checks it before rendering.
        container = (ViewGroup) view.findViewById(R.id.container);
        expectionView = (LimitExpection) view.findViewById(R.id.expection_limit);
        loadingView = (ImageView) view.findViewById(R.id.image_loading);
    }

    @Override
    public void onPageHidden() {
        // Runs from onPause when the fragment is user-visible and from onHiddenChanged(true).
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        ProgressDialogManager.getInstance().progress.reset();
    }

    @Override
    protected void showLoading() {
        // Called by renderPage before each render, including refresh and retry.
        LoadingDialog.show(getContext(), "加载中");
        expectionView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wxpage;
    }

    @Override
    protected void onPageShown() {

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
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    protected void initData() {
        // The parent call runs first so that weexInstance exists before loadPage renders.
        super.initData();

        String url = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields "", and an empty or null url keeps the current bundleUri. On a
            // first call that uri is null, so the default url is used.
            url = bundle.getString("WeexBundle", "");
        }
        if (!StringUtils.isEmpty(url)) {
            bundleUri = Uri.parse(url);
        }

        if (bundleUri == null) {
            bundleUri = Uri.parse(BundleUrls.getDefaultUrl());
        }

        // On an unsupported CPU, the method returns before the retry listener is set and before
        // any page loads.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }

        expectionView.setOnRefreshListener(this::reloadPage);

        // loadPage stores the resolved url, so broadcasts and the retry button render the same
        // page.
        loadPage(resolveBundleUrl(bundleUri));
    }

    /**
     * Convert the page uri to weex bundle url.
     */
    private String resolveBundleUrl(Uri uri) {
        String url = uri.toString();
        String scheme = uri.getScheme();
        // Only hierarchical http or https uris are checked for a non-empty _wx_tpl value, which
        // then replaces the whole url.
        if (uri.isHierarchical() && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))) {
            String wx_tpl = uri.getQueryParameter("_wx_tpl");
            if (!TextUtils.isEmpty(wx_tpl)) {
                url = wx_tpl;
            }
        }
        return url;
    }

    private void reloadPage() {
        // Retry from the error view: a new instance renders the stored pageUrl.
        createInstance();

        renderPage();
    }
}
