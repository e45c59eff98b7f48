package hc.mhis.paic.com.essclibrary.web;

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

import hc.mhis.paic.com.essclibrary.EsscSdk;
import hc.mhis.paic.com.essclibrary.activity.EsscWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EsscWebPageTest {

    @Test
    public void sdkPageKeepsWebLinksDialsAndHandsOtherSchemesToThePageAndPicksFiles() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EsscSdk.getInstance().startSdk(caller, "https://essc.example/main?aac002=1&sign=ab", result -> { });
        EsscWebActivity page = Robolectric.buildActivity(EsscWebActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://essc.example/main?aac002=1&sign=ab", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowActivity shadowPage = shadowOf(page);

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://essc.example/card"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:12333"));
        Intent dial = shadowPage.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12333", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        shadowOf(Looper.getMainLooper()).idle();
        String toPage = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(toPage, toPage.startsWith("window.onEsscMessage") && toPage.contains("\\\"actionType\\\":\\\"112\\\"")
                && toPage.contains("platformapi"));

        List<Uri[]> chosen = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowPage.getNextStartedActivityForResult();
        assertEquals(1234, pick.requestCode);
        shadowPage.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/id-card.jpg")));
        assertArrayEquals(new Uri[]{Uri.parse("content://docs/id-card.jpg")}, chosen.get(0));
    }
}
