/*
 * Drives WebviewActivity and its WebviewCountActivity subclass the way callers do: a static
 * starter builds an intent on a caller activity, and open() builds the activity from that intent.
 * The tests cover the title bar, plugin answers through a PageBridge on the activity's WebView,
 * error and refresh handling, URL overriding for other schemes, downloads, sharing and closing.
 * WebViewClient and download callbacks are invoked directly on the shadow WebView.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.jssdklib.JsSdkManager;
import com.eldero.android.jssdklib.PageBridge;
import com.eldero.android.jssdklib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebviewActivityTest {

    private static final String PAGE = "https://portal.example/apps/sb/index.html";

    private Activity caller;

    @Before
    public void setUp() {
        JsSdkManager.init(RuntimeEnvironment.getApplication());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes the intent a starter put on the caller and runs the activity it names through setup.
     */
    private WebviewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void pageOpensWithItsTitleAndPluginsAnswerFromIt() throws Exception {
        // With an empty last argument the top bar is shown, unlike start(..., "1") in the next
        // test.
        WebviewActivity.intentActivity(caller, PAGE, "社保查询", "", "");
        WebviewActivity page = open(shadowOf(caller).getNextStartedActivity());
        WebView webView = page.findViewById(R.id.cordova_webview);

        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("社保查询", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        // The activity's user agent ends in a different suffix from the one the fragment sets.
        assertTrue(webView.getSettings().getUserAgentString().endsWith("sampleapp_1.4.2"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_rl).getVisibility());

        PageBridge bridge = new PageBridge(webView, PAGE);
        assertEquals("OK:2.1.2", bridge.await(bridge.exec("CDVAppVersion", "getAppVersion", "[]")));
        // An unknown service name answers with a class-not-found error, not an exception.
        assertEquals("ERROR:Class not found", bridge.await(bridge.exec("NoSuchPlugin", "x", "[]")));
    }

    @Test
    public void failedPageShowsTheErrorViewAndRefreshRetriesIt() {
        WebviewActivity.start(caller, PAGE, "", "", "1");
        WebviewActivity page = open(shadowOf(caller).getNextStartedActivity());
        WebView webView = page.findViewById(R.id.cordova_webview);
        assertEquals(View.GONE, page.findViewById(R.id.top_rl).getVisibility());

        shadowOf(webView).getWebViewClient().onPageStarted(webView, PAGE, null);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -6, "connection refused", PAGE);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        // Draining the main looper lets the error handling that follows onPageFinished run before
        // the views are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.error_rl).getVisibility());
        // On failure the WebView loads the bundled error page instead of the original URL, and the
        // activity stays open.
        assertEquals("file:///android_asset/errorhtml.html", shadowOf(webView).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // The refresh button reloads the original page, and a successful finish then hides the
        // error view again.
        page.findViewById(R.id.top_refresh_iv).performClick();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(View.GONE, page.findViewById(R.id.error_rl).getVisibility());
    }

    @Test
    public void otherSchemesAndDownloadsLeaveForTheirAppsWebLinksStay() {
        // The starter targets WebviewCountActivity, which extends WebviewActivity, so the same
        // view lookups apply.
        WebviewCountActivity.start(caller, PAGE, "市民卡", "", "");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebviewCountActivity.class.getName(), intent.getComponent().getClassName());
        WebviewActivity page = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.cordova_webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        // One history entry makes the page count as having something to show, which decides
        // whether it finishes after leaving for another app.
        shadowOf(webView).pushEntryToHistory(PAGE);

        // Returning false leaves an ordinary web link to the WebView itself.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://portal.example/apps/sb/detail.html"));
        // A non-web scheme is consumed, and the URL is passed unchanged as the data of a started
        // intent.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://dl/business/?t=x"));
        assertEquals("weixin://dl/business/?t=x", shadowOf(page).getNextStartedActivity().getDataString());
        assertFalse(page.isFinishing());

        // A download is not handled in the WebView; its URL is opened with an ACTION_VIEW intent.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://portal.example/files/guide.pdf", "", "", "application/pdf", 1024);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://portal.example/files/guide.pdf", download.getDataString());

        // a page that only led to another app leaves nothing to show
        WebviewActivity.start(caller, "https://portal.example/pay", "", "", "");
        WebviewActivity redirect = open(shadowOf(caller).getNextStartedActivity());
        WebView redirectView = redirect.findViewById(R.id.cordova_webview);
        shadowOf(redirectView).getWebViewClient().shouldOverrideUrlLoading(redirectView, "alipays://platformapi/startapp?appId=1");
        assertEquals("alipays://platformapi/startapp?appId=1", shadowOf(redirect).getNextStartedActivity().getDataString());
        // With no history entry, handing the only URL to another app finishes the activity.
        assertTrue(redirect.isFinishing());
    }

    @Test
    public void sharePassesTheShareFieldsAndBackClosesWhenAskedTo() {
        // The share title, description and link are the arguments after the boolean; the trailing
        // empty strings are passed as in the other starters.
        WebviewActivity.startWithShare(caller, PAGE, "办事", "1", "0", true, "社保查询", "在线查询社保",
                "https://portal.example/s", "", "");
        WebviewActivity page = open(shadowOf(caller).getNextStartedActivity());

        page.findViewById(R.id.top_share_iv).performClick();
        // The share button starts a chooser, whose EXTRA_INTENT carries the actual send intent.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("社保查询", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("在线查询社保\nhttps://portal.example/s", send.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.top_back_iv).performClick();
        assertTrue(page.isFinishing());
    }
}
