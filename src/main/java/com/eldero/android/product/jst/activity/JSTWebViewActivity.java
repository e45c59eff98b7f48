/*
 * Hosts web pages in a Cordova web view with its own header, progress and error overlays, and
 * special handling for app schemes, payment pages and file links. The static openers build the
 * launch intent and send signed-out users to login, except for top type "4". onCreate binds the
 * views and lets Cordova build its web view through makeWebView and createViews; initData then
 * reads the extras, loads the URL and wires the header buttons. The view client and the buttons
 * share hasError and errorUrl: a load error records the failing URL, onPageFinished shows or
 * clears the error panel, and retry or refresh reload that URL.
 */
package com.eldero.android.product.jst.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.device.app.launch.AppLaunchUtils;
import common.device.app.window.WindowHelper;

import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.KeyboardUtils;
import com.eldero.android.jssdklib.intent.WebDownloadListener;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.common.UserHelper;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.AppTextHolder;
import com.eldero.android.product.jst.bean.AppReadBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class JSTWebViewActivity extends CordovaActivity {
	@BindView(R.id.title)
	TextView title_txt;
	@BindView(R.id.top_close)
	RelativeLayout close_r1;
	@BindView(R.id.cordova_webview)
	SystemWebView webView;
	@BindView(R.id.error)
	RelativeLayout errorRl;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.loading)
	ImageView loading;
	@BindView(R.id.top_refresh_r1)
	RelativeLayout refreshLayout;
	@BindView(R.id.top_rl)
	RelativeLayout top_rl;
	/**
	 * onReceivedError sets this, and onPageFinished clears it after a load without errors. Retry
	 * and refresh load it when it is non-empty and otherwise reload the current page.
	 */
	private String errorUrl;
	private String url = "";
	private String title = "";
	/**
	 * The value "1" makes the header back button close the screen instead of stepping back through
	 * page history.
	 */
	private String goBackFlag = "";
	private String topType = "";//为"1"时隐藏顶部栏
	/**
	 * onReceivedError raises this and onPageFinished reads it to decide whether the error panel
	 * stays visible. Retry and refresh lower it before reloading.
	 */
	private boolean hasError = false;

	/**
	 * Non-null only when the launch intent carried a non-empty "APP_ICON" extra; a null value
	 * means no read record is written.
	 */
	private String appIcon;

	//跳转后退是否回到主页
	private boolean backToMain = false;

	/**
	 * Uses top type "0", so a signed-out user goes to the login screen instead of the page.
	 */
	public static void openUrl(Context context, String url, String title) {
		openUrlWithExtra(context, url, title, "", "0", "", "");
	}

	public static void openUrlWithTopType(Context context, String url, String title, String topType) {
		openUrlWithExtra(context, url, title, "", topType, "", "");
	}

	/**
	 * 带一个附加参数打开页面
	 * @param context
	 * @param url
	 * @param title
	 * @param goBackFlag
	 * @param topType
	 * @param key
	 * @param value
	 */
	public static void openUrlWithExtra(Context context, String url, String title, String goBackFlag, String topType, String key, String value) {
		openWebView(context, url, title, goBackFlag, topType, key, value, false);
	}

	/**
	 * Both launch branches build the same intent; a signed-in user only gets a per-user record
	 * created first. topType must be non-null because it is compared with equals. An empty key
	 * adds an extra with an empty name.
	 */
	public static void openWebView(Context context, String url, String title, String goBackFlag, String topType, String key, String value,boolean backToMain) {

		//未登录时，除类型"4"外均进入登录页
		UserInfoBean loginUser = new UserModel().getLoginUser();
		if (loginUser == null) {
			if (!topType.equals("4")) {
				UserHelper.openLogin(context);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, JSTWebViewActivity.class);
				intent.putExtra("URL", url);
				intent.putExtra("TITLE", title);
				intent.putExtra("IS_GO_BACK", goBackFlag);
				intent.putExtra("TOP_TYPE", topType);
				intent.putExtra(key, value);
				intent.putExtra("backToMain",backToMain);
				context.startActivity(intent);
			}
		} else {
			//该用户首次打开此链接时初始化记录
			AppTextHolder.EMPTY_TEXT =url+loginUser.getUuid() ;
			if (StringUtils.isEmpty(ConfigUtils.getInstance().getString(AppTextHolder.EMPTY_TEXT))){
				ConfigUtils.getInstance().putString(AppTextHolder.EMPTY_TEXT, url);
				ConfigUtils.getInstance().putBoolean(url, false);
			}
			Intent intent = new Intent();
			intent.setClass(context, JSTWebViewActivity.class);
			intent.putExtra("URL", url);
			intent.putExtra("TITLE", title);
			intent.putExtra("IS_GO_BACK", goBackFlag);
			intent.putExtra("TOP_TYPE", topType);
			intent.putExtra(key, value);
			intent.putExtra("backToMain",backToMain);
			context.startActivity(intent);
		}
	}

	/**
	 * Lowercases the whole URL and returns the text after its last '?', so "/a?X=1" yields "x=1".
	 * A URL with no '?', or ending in '?', yields null because split drops the trailing empty
	 * part. url must be non-null.
	 */
	private String extractQuery(String url) {

		String query = null;
		url = url.trim();
		url = url.toLowerCase();
		String[] queryArray = url.split("[?]");
		if ((url.length() > 1) && (queryArray.length > 1)) {

			query = queryArray[queryArray.length - 1];

		}
		return query;
	}

	/**
	 * Splits the query on '&' and each pair on '=', keeping only the first two pieces:
	 * "p?a=1&b&c=2=3" gives a→"1", b→"", c→"2". Keys and values come back lowercased and still
	 * URL-encoded. A later duplicate key overwrites an earlier one, and an empty pair such as the
	 * middle of "a=1&&b=2" is skipped.
	 */
	public Map<String, String> parseQueryParams(String url) {

		Map<String, String> map = new HashMap<String, String>();

		String query = this.extractQuery(url);

		if (query == null) {

			return map;

		}

		String[] params = query.split("[&]");

		for (String param : params) {

			String[] keyValue = param.split("[=]");

			if (keyValue.length > 1) {

				map.put(keyValue[0], keyValue[1]);

			} else {

				if (!keyValue[0].equals("")) {

					map.put(keyValue[0], "");

				}
			}
		}

		return map;
	}

	/**
	 * Hides the error panel before reloading; onPageFinished shows it again if the retry fails
	 * too.
	 */
	private void onErrorRetryClick(View v) {
		errorRl.setVisibility(View.GONE);
		hasError = false;
		if (errorUrl != null && !"".equals(errorUrl)) {
			webView.loadUrl(errorUrl);
		} else {
			webView.reload();
		}
	}

	private void onCloseClick(View v) {
		KeyboardUtils.hideSoftInput(webView);
		if (backToMain){
			startActivity(new Intent(this, MainActivity.class));
		}
		this.finish();
	}

	/**
	 * Unlike the retry on the error panel, this leaves the panel as it is until onPageFinished
	 * updates it.
	 */
	private void onRefreshClick(View v) {
		hasError = false;
		if (errorUrl != null && !"".equals(errorUrl)) {
			webView.loadUrl(errorUrl);
		} else {
			webView.reload();
		}
	}

	/**
	 * Finishes at once when the current URL contains "qczw_webclient" or goBackFlag is "1".
	 * Otherwise it steps back in page history, and finishes only on the first page, opening the
	 * main screen first when backToMain is set.
	 */
	private void onBackClick(View v) {
		KeyboardUtils.hideSoftInput(webView);
		if (webView.getUrl() != null && webView.getUrl().contains("qczw_webclient")) {
			this.finish();
		} else if ("1".equals(goBackFlag)) {
			this.finish();
		} else {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				if (backToMain){
					startActivity(new Intent(this, MainActivity.class));
				}
				this.finish();
			}
		}
	}

	/**
	 * Stores a read entry for this page and the signed-in user, stamped with the current time,
	 * through insertOrReplace. Nothing is written for a signed-out user or when appIcon is null.
	 */
	private void saveReadRecord() {
		UserInfoBean loginUser = new UserModel().getLoginUser();
		if (null == loginUser || null == appIcon) return;
		AppReadBean appReadBean = new AppReadBean(url, loginUser.getUuid(), title, url, appIcon, "", "", "", "", 0L);
		appReadBean.setReadTime(System.currentTimeMillis());
		DatabaseManager.getInstance().getAppReadDao().insertOrReplace(appReadBean);
	}

	/**
	 * Cordova's init calls this after makeWebView, so appView and its engine already exist. The
	 * cast holds because makeWebView always wraps a SystemWebViewEngine, and both clients call
	 * their super methods so Cordova's own handling still runs.
	 */
	@Override
	protected void createViews() {
		appView.getView().requestFocusFromTouch();
		webView.setWebChromeClient(new ProgressChromeClient((SystemWebViewEngine) appView.getEngine()));
		webView.setWebViewClient(new PageViewClient((SystemWebViewEngine) appView.getEngine()));
		webView.setDownloadListener(new WebDownloadListener(this));
	}

	/**
	 * This runs after super.init in onCreate, so the web view is ready before loadUrl. Missing or
	 * empty extras become "", except the icon, which becomes null so that saveReadRecord is
	 * skipped.
	 */
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			this.url = StringUtils.isEmpty(intent.getStringExtra("URL")) ? "" : intent.getStringExtra("URL");
			this.title = StringUtils.isEmpty(intent.getStringExtra("TITLE")) ? "" : intent.getStringExtra("TITLE");
			this.goBackFlag = StringUtils.isEmpty(intent.getStringExtra("IS_GO_BACK")) ? "" : intent.getStringExtra("IS_GO_BACK");
			this.topType = StringUtils.isEmpty(intent.getStringExtra("TOP_TYPE")) ? "" : intent.getStringExtra("TOP_TYPE");
			appIcon = StringUtils.isEmpty(intent.getStringExtra("APP_ICON")) ? null : intent.getStringExtra("APP_ICON");
			backToMain = intent.getBooleanExtra("backToMain",false);
		}
		loadUrl(this.url);
		// Top type "1" hides the whole header, including the back, close and refresh buttons.
		if ("1".equals(this.topType)) {
			top_rl.setVisibility(View.GONE);
		} else {
			top_rl.setVisibility(View.VISIBLE);
		}
		// The error layout is inflated into the panel, and the whole panel is the click target, so
		// a tap anywhere on it retries.
		View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
		errorRl.addView(view);
		errorRl.setOnClickListener(JSTWebViewActivity.this::onErrorRetryClick);
		title_txt.setText(title);
		close_r1.setOnClickListener(JSTWebViewActivity.this::onCloseClick);
		refreshLayout.setOnClickListener(JSTWebViewActivity.this::onRefreshClick);
		findViewById(R.id.top_back_rl).setOnClickListener(JSTWebViewActivity.this::onBackClick);

		//存入读记录
		if (appIcon != null) saveReadRecord();
	}

	/**
	 * Configures the bound SystemWebView and then wraps it, so Cordova drives the view from the
	 * layout instead of creating its own. The webView field must already be set, which is why
	 * onCreate binds before init.
	 */
	@Override
	protected CordovaWebView makeWebView() {
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSavePassword(false);
		//允许加载http和https混合的页面（兼容模式，https页面不加载http脚本）
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		//开启dom缓存
		webView.getSettings().setDomStorageEnabled(true);
		return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
	}

	/**
	 * The hardware back key follows page history only; unlike the header back button, it ignores
	 * goBackFlag and the URL check.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if (backToMain){
				startActivity(new Intent(this, MainActivity.class));
			}
			finish();
		}
	}

	/**
	 * The order matters. The preferences are set before init so the web view is built with them.
	 * The layout is set and bound before init so makeWebView finds webView. The header is padded
	 * by the status bar height because the status bar is made transparent over it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences.set("AppendUserAgent", "webclient_1.4.2");
		preferences.set("errorUrl", "file:///android_asset/errorhtml.html");
		setContentView(R.layout.qc_webview);
		ButterKnife.bind(this);
		StatusBarUtils.setTransparentStatusBar(this, false);
		top_rl.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);

		WindowHelper.apply(this);
		super.init();
		this.initData();

	}


	/**
	 * Keeps the page hidden behind the loading image until progress reaches 100, then swaps the
	 * two. The bar shows values in between; for example, 40 sets the bar to 40 while the page
	 * stays hidden.
	 */
	private class ProgressChromeClient extends SystemWebChromeClient {
		ProgressChromeClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress==100) {
				loading.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}else {
				loading.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		}
	}

	private class PageViewClient extends SystemWebViewClient {

		PageViewClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
		}

		/**
		 * Dismisses the prompt and passes the attachment URL to whichever app handles a VIEW
		 * intent for it. startActivity throws if no app does.
		 */
		private void openFileIntent(String url, DialogInterface dialog, int which) {
			dialog.dismiss();
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}

		/**
		 * Always reveals the page, then uses hasError from this load to either show the error
		 * panel or clear errorUrl. The close button appears only when there is history to go back
		 * through, and the page's own title fills the header when no title was passed.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
			loading.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			if (hasError) {
				errorRl.setVisibility(View.VISIBLE);
			} else {
				errorRl.setVisibility(View.GONE);
				errorUrl = null;
			}
			if (view != null) {
				if (view.canGoBack()) {
					close_r1.setVisibility(View.VISIBLE);
				} else {
					close_r1.setVisibility(View.GONE);
				}
				//未传标题时显示页面标题
				if (TextUtils.isEmpty(title)) {
					title_txt.setText(view.getTitle());
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			progressBar.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}

		/**
		 * Only records the failure and stops the bar; the error panel itself is shown by
		 * onPageFinished.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			errorUrl = failingUrl;
			hasError = true;
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		/**
		 * Each branch that handles a URL returns true to keep it out of the web view. Map-app
		 * schemes open only when the matching package is installed and otherwise fall through to
		 * later checks, while the two payment-app prefixes open without an install check.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(CordovaActivity.TAG, "shouldOverrideUrlLoading: =================" + url);
			if (url.startsWith("amapuri://") && AppLaunchUtils.isInstalled(JSTWebViewActivity.this, "com.autonavi.minimap")) {
				AppLaunchUtils.openScheme(JSTWebViewActivity.this, url);
				return true;
			}
			//添加百度地图跳转
			if (url.startsWith("baidumap://") && AppLaunchUtils.isInstalled(JSTWebViewActivity.this, "com.baidu.BaiduMap")) {
				AppLaunchUtils.openScheme(JSTWebViewActivity.this, url);
				return true;
			}
			//添加腾讯地图跳转
			if (url.startsWith("qqmap://") && AppLaunchUtils.isInstalled(JSTWebViewActivity.this, "com.tencent.map")) {
				AppLaunchUtils.openScheme(JSTWebViewActivity.this, url);
				return true;
			}
			//添加微信、支付宝跳转
			if (url.startsWith("weixin") || url.startsWith("alipay")) {
				AppLaunchUtils.openScheme(JSTWebViewActivity.this, url);
				return true;
			}

			if (url.contains("   :")) {
				try {
					// Parses the URL as an intent URI and clears its component and selector, so
					// only activities that accept browsable intents can receive it. A parse or
					// launch failure is printed, and the URL is still consumed.
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
			//微信支付页面请求时带上Referer请求头
			if (url.startsWith("https://wx.tenpay.com")) {
				if (url.contains("redirect_url")) {
					Map<String, String> map = parseQueryParams(url);
					String channelUrl = map.get("redirect_url");
					Map<String, String> extraHeaders = new HashMap<>();
					try {
						String referer = StringUtils.isEmpty(channelUrl) ? "https://merchant.example" :
								URLDecoder.decode(channelUrl, "utf-8");
						extraHeaders.put("Referer", referer);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					view.loadUrl(url, extraHeaders);
				} else {
					Map<String, String> extraHeaders = new HashMap<>();
					extraHeaders.put("Referer", "https://merchant.example");
					view.loadUrl(url, extraHeaders);
				}
				return true;
			}

			/**
			 * 附件链接弹框提示，确定后下载文件
			 */
			if (url.endsWith(".xls")
					|| url.endsWith(".doc")
					|| url.endsWith(".ppt")
					|| url.endsWith(".pdf")
					|| url.endsWith(".xlsx")
					|| url.endsWith(".docx")
					|| url.endsWith(".pptx")
					|| url.endsWith(".rar")
					|| url.endsWith(".zip")) {
				// Only these nine extensions prompt, matched case-sensitively at the end of the
				// URL. Confirming hands the URL to an app that handles ACTION_VIEW; either way the
				// web view does not load it.
				new AlertDialog.Builder(JSTWebViewActivity.this)
						.setTitle("是否下载此附件？")
						.setPositiveButton("确定", (dialog, which) -> openFileIntent(url, dialog, which)).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
				return true;
			}
			// 图片链接不在web中加载
			if (url.endsWith("jpg") || url.endsWith("png")) {
				// Any URL ending in jpg or png, with or without a dot, is swallowed without being
				// loaded or opened.
				return true;
			}
			// Every other URL goes to Cordova's default handling.
			return super.shouldOverrideUrlLoading(view, url);
		}

	}


}
