/*
 * Hosts WebViewActivityFragment in a plain FragmentActivity and checks that it loads the page,
 * wires the plugin bridge and shows its error view. Location permission and an enabled GPS
 * provider are set up before the fragment exists so the location plugin can register a request. A
 * PageBridge built on the fragment's own WebView then calls plugins, and the WebViewClient
 * callbacks are driven by hand to simulate a failed load.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.eldero.android.jssdklib.JsSdkManager;
import com.eldero.android.jssdklib.PageBridge;
import com.eldero.android.jssdklib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewActivityFragmentTest {

    private static final String PAGE = "https://portal.example/zt/index.html";

    @Test
    public void columnPageRunsPlugins() throws Exception {
        JsSdkManager.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setup() runs the host through its lifecycle so the fragment can be attached immediately
        // afterwards.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so its views are findable on the next line;
        // with a trailing "1", as with WebviewActivity.start below, the top bar stays hidden.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WebViewActivityFragment.newInstance(PAGE, "", "", "1")).commitNow();

        // The root view of the top bar reaches every view the fragment inflated, including the
        // WebView and the error view.
        View page = host.get().findViewById(R.id.top_rl).getRootView();
        WebView webView = page.findViewById(R.id.cordova_webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.top_rl).getVisibility());
        // The fragment's user agent ends in a different suffix from the one WebviewActivity sets.
        assertTrue(webView.getSettings().getUserAgentString().endsWith("appframe_1.4.2"));

        PageBridge bridge = new PageBridge(webView, PAGE);
        assertEquals("OK:2.1.2", bridge.await(bridge.exec("CDVAppVersion", "getAppVersion", "[]")));
        bridge.exec("GetLocationPlugin", "getLocation", "[]");
        // Draining the main looper lets the plugin's location request reach the LocationManager
        // before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // a page that fails shows the error view in place of the page
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host not found", PAGE);
        // The error view is checked only after onPageFinished, which follows the reported error.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_rl).getVisibility());
    }
}
