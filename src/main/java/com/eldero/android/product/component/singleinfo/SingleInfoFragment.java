/*
 * Shows one resource as a locally built HTML page in a WebView that is created at runtime.
 * newInstance stores the resource id in the arguments. initData reads that id, requests the saved
 * font-size choice from Weex storage and builds the loading dialog. loadData then shows the dialog
 * and asks the presenter for content. The presenter answers through showContent, showEmpty or
 * showError, and each of these dismisses the dialog first. The WebView exists only after
 * showContent; its client applies the stored font size and line height through the page's doZoom
 * script and handles every link click itself.
 */
package com.eldero.android.product.component.singleinfo;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.article.WebViewInterfaceMethods;
import com.taobao.weex.WXSDKEngine;

import java.util.Map;

/**
 * 单项信息内容页
 */
public class SingleInfoFragment extends BaseFragment<SingleInfoPresenter> implements SingleInfoContract.View{

    /**
     * Argument key under which newInstance stores the resource id and initData reads it back.
     */
    public final static String RESOURCE_ID = "RESOURCE_ID";

    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;

    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;

    /**
     * Both start empty and are set by applyFontSettings; onPageFinished passes them unchanged to
     * doZoom, so an unmatched preset index leaves empty strings.
     */
    private String font_size = "";//移动端可设置内容字体大小
    private String line_height = "";//移动端可设置内容行高
    private WebView webView;
    private String resourceId;
    private LoadingDialog mTipDialog;

    public static SingleInfoFragment newInstance(String resourceId) {

        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);

        SingleInfoFragment fragment = new SingleInfoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initTopBar() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields an empty id, which loadData still sends to the presenter.
            resourceId = bundle.getString(RESOURCE_ID, "");
        }


        // 设置字体
        WXSDKEngine.getIWXStorageAdapter().getItem("font-delta", map -> {
            // The callback receives the stored entry as a map, and its "data" value picks the size
            // preset.
            applyFontSettings(map);
        });

        mTipDialog = new LoadingDialog.LoadingDialogBuilder(getContext())
                .setStyle(1)
                .setMessage("加载中")
                .build();

    }

    @Override
    protected void loadData() {
        mTipDialog.show();
        // Relies on initData having run first, since resourceId and mTipDialog are set there.
        presenter.loadContent(resourceId);
    }


    @Override
    protected void initListener() {

    }

    /**
     * 初始化并设置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built with the holder's context rather than the fragment's and added to the layout
        // container, so clearWebView removes it from the container before destroying it.
        webView = new WebView(ContextHolder.getContext());
        mLinearLayout.addView(webView);

        // 移除系统默认注入的 JS 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // 设置竖向滚动条不可见
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings webSettings = webView.getSettings();

        webSettings.setSavePassword(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        // 适应内容
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // support zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        // 设置缓存模式,不缓存.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置支持native 调用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置网页交互方式
        webView.setWebViewClient(new WebViewClient() {


            /**
             * 打开下载文件
             */
            private void openDownload(String url, DialogInterface dialogInterface, int i) {
                // Dismisses the confirm dialog, then hands the file URL to whichever app handles
                // ACTION_VIEW for it; the button index is not used.
                dialogInterface.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            // 页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // doZoom is defined in the page head built by SingleInfoModel and restyles the div
                // with id zoom; both values are passed as quoted JS strings.
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截处理js传递过来的信息

                if (url.startsWith("js://")) {
                    // 如果是图片点击js回调
                    Uri uri = Uri.parse(url);
                    WebViewInterfaceMethods webViewInterfaceMethods = new WebViewInterfaceMethods(getActivity());
                    webViewInterfaceMethods.openPhotoBrowse(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                        || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                        || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {

                    // The suffix checks are case-sensitive, so report.PDF, for example, misses
                    // this branch and falls through to the external viewer below.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialogInterface, i) -> openDownload(url, dialogInterface, i))
                            .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss()).show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    // 图片不做处理，js中已经处理了。
                } else {
                    // Any other link leaves the app through ACTION_VIEW instead of loading inside
                    // the WebView.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                // Because every URL returns true, the WebView itself never navigates away from the
                // loaded HTML.
                return true;
            }
        });
    }


    @Override
    public void showContent(String html) {
        mTipDialog.dismiss();
        // Each call creates and attaches a fresh WebView before loading the HTML.
        initWebView();
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }

    @Override
    public void showEmpty() {
        mTipDialog.dismiss();
        // Only reveals the empty view; the WebView container is left as it is.
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        mTipDialog.dismiss();
        ToastUtils.show(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_info_fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new SingleInfoPresenter();
    }

    /**
     * 应用字体设置
     */
    private void applyFontSettings(Map map) {
        int index = 0;
        try {
            // Concatenating with "" turns a missing value into the text null, which fails parsing
            // and lands in the catch.
            String indexStr = "" + map.get("data");
            index = Integer.parseInt(indexStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Data that cannot be parsed falls back to preset 1.
            index = 1;
        }
        // Example: data "2" selects FONT_SIZE_14 with FONT_SIZE_24_MEDIUM, while data "5" matches
        // no case and leaves both fields unchanged.
        switch (index){
            case 1:
                font_size = AppConfig.FONT_SIZE_17;
                line_height = AppConfig.FONT_SIZE_27;
                break;
            case 0:
                font_size = AppConfig.FONT_SIZE_20;
                line_height = AppConfig.FONT_SIZE_32;
                break;
            case 2:
                font_size = AppConfig.FONT_SIZE_14;
                line_height = AppConfig.FONT_SIZE_24_MEDIUM;
                break;
        }
    }

    /**
     * 移除并销毁webview
     */
    private void clearWebView(){
        // The guard is needed because the WebView exists only after showContent has run.
        if(webView != null){
            mLinearLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both destroy hooks clear the WebView only when this fragment is not nested in a parent
        // fragment.
        if(getParentFragment() == null){
            clearWebView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getParentFragment() == null){
            clearWebView();
        }
    }

    @Override
    public void onRetry() {


    }







}
