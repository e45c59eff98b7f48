/*
 * Shows either the policy statement or the privacy agreement in a WebView, chosen by the integer
 * type passed through start. initView reads the type, sets the title and builds the loading dialog
 * that initData then shows before asking the presenter for text. The presenter answers with
 * showContent or showEmptyView. The dialog closes when the page finishes, when the WebView reports
 * an error, or on the empty view.
 */
package com.eldero.android.product.component.privacypolicy;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public class PrivacyPolicyActivity extends BaseActivity<PrivacyPolicyPresenter> implements PrivacyPolicyContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.privacy_policy_web)
    WebView webView;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    /**
     * -1 means no type was passed; it leaves the title blank, and the presenter answers with the
     * empty view.
     */
    int type = -1;
    private LoadingDialog mTipDialog;

    /**
     * Wraps the server text in a minimal page with a mobile viewport and base styles; the content
     * is inserted unescaped, so it renders as HTML.
     */
    private String buildHtml(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!doctype html>");
        sb.append("<html lang=\"en\">");
        sb.append("<head>");
        sb.append("<meta charset=\"utf-8\">");
        sb.append("<title>Page Not Found</title>");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        sb.append("<style>*{margin:0;} body{margin:10px;color:#434343;font-size:14px;font-family:\"微软雅黑\";}</style>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append(content);
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }

    /**
     * @param type    1 政策声明 2 隐私协议
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The dialog is not dismissed here; onPageFinished closes it once the generated page has
     * rendered.
     */
    @Override
    public void showContent(String content) {
        nodataExp.setVisibility(android.view.View.GONE);
        webView.loadDataWithBaseURL(null, buildHtml(content), "text/html", "UTF-8", null);
    }

    @Override
    public void showEmptyView() {
        // No page load follows the empty view, so the dialog has to be closed here or it would
        // stay up.
        mTipDialog.dismiss();
        nodataExp.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Relies on mTipDialog having been built in initView.
        mTipDialog.show();
        presenter.loadPolicy(type);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", -1);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        // 1 maps to the policy title, 2 to the privacy title, and anything else to an empty title.
        mTopToolBar.setTitle(type == 1 ? getString(R.string.policy) : type == 2 ? getString(R.string.privacy) : "");
        mTipDialog = new LoadingDialog.LoadingDialogBuilder(this)
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mTipDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                mTipDialog.dismiss();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new PrivacyPolicyPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_policy_activity;
    }
}
