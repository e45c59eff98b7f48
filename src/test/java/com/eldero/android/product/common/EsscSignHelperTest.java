/*
 * Opens a Weex page under Robolectric with a test server and calls navigator push with the "essc"
 * native module. For a signed-in user, it checks that an EsscWebActivity starts with a URL
 * carrying the stored ID number and a sign parameter. It then drives that activity's
 * WebViewClient: web links load in place, tel links start a dial intent, and other schemes go back
 * to the page as JavaScript. Finally a file-chooser request passes through a dialog and an
 * activity result back to the page's callback.
 */
package com.eldero.android.product.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import hc.mhis.paic.com.essclibrary.activity.EsscWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

/**
 * The social security card, opened from a Weex page as the navigator's "essc" module, and the
 * SDK's web client and file chooser on its page.
 */
@RunWith(RobolectricTestRunner.class)
public class EsscSignHelperTest {

    /**
     * JSON array argument for navigator push that names the native module to open.
     */
    private static final String ESSC = "[{\"params\":{\"nativeModule\":\"essc\"}}]";
    /**
     * Weex page opened fresh before each test; its started activities are inspected.
     */
    private WXPageActivity page;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        page = WeexPages.open("https://gov-app.example/weex/mine.js", "我的");
    }

    @Test
    public void signedInUserGetsTheCardPageWithTheSignedRequest() throws Exception {
        // The profile is stored before push is called; its papers number is what the card URL is
        // expected to carry.
        ConfigUtils.getInstance("user_info").putString("userinfo", "{\"uuid\":\"user-zhangsan\",\"name\":\"张三\","
                + "\"mobile\":\"13800000001\",\"papersnumber\":\"370802199001011234\"}");
        WeexPages.call(page, "navigator", "push", ESSC);
        // The card intent is not started in the same call, so the test waits until one is queued
        // before taking it.
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(EsscWebActivity.class.getName(), card.getComponent().getClassName());
        String url = card.getStringExtra(EsscWebActivity.EXTRA_URL);
        // Only the prefix is checked; the value after sign= is left open.
        assertTrue(url, url.startsWith("https://essc.example/main?aac002=370802199001011234&sign="));

        // The page keeps web links, dials tel: links and hands other schemes to the page.
        EsscWebActivity cardPage = Robolectric.buildActivity(EsscWebActivity.class, card).setup().get();
        // The WebView is taken as the first child of the content frame, so this assumes the card
        // page keeps it there.
        WebView webView = (WebView) ((ViewGroup) cardPage.findViewById(android.R.id.content)).getChildAt(0);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowActivity shadowPage = shadowOf(cardPage);
        // False means the WebView loads the web link itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://essc.example/card"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:12333"));
        // A tel: link is consumed, and the dial intent carries the same URI.
        Intent dial = shadowPage.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12333", dial.getDataString());
        // Other schemes are consumed and forwarded to the page; the JavaScript is posted, hence
        // the idle before reading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        shadowOf(Looper.getMainLooper()).idle();
        String toPage = shadowOf(webView).getLastEvaluatedJavascript();
        // The forwarded message is an escaped JSON string carrying actionType 112 and the original
        // link.
        assertTrue(toPage, toPage.startsWith("window.onEsscMessage") && toPage.contains("\\\"actionType\\\":\\\"112\\\"")
                && toPage.contains("platformapi"));

        // A file the page asks for is picked and handed back to it.
        List<Uri[]> chosen = new ArrayList<>();
        // The callback collects each Uri array it is given; null is passed for the chooser params.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the first dialog item should start a picker for result with request code 1234.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowPage.getNextStartedActivityForResult();
        assertEquals(1234, pick.requestCode);
        // Feeding RESULT_OK with a data Uri must reach the callback as a one-element array holding
        // that Uri.
        shadowPage.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/id-card.jpg")));
        assertArrayEquals(new Uri[]{Uri.parse("content://docs/id-card.jpg")}, chosen.get(0));
    }
}
