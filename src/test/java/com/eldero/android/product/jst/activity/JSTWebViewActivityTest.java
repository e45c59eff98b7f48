/*
 * Follows the main screen's robot button to the web page it opens, with Robolectric and the test
 * server running. The test clicks the button and builds the started screen with JstScreens.next.
 * It then calls the page's WebViewClient directly, first with an app-scheme URL and then with a
 * PDF URL. After each call it reads the intent that call produced from the activity's shadow.
 * Last, it clicks the back bar and checks that the page closes.
 */
package com.eldero.android.product.jst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import server.TestServer;

/**
 * The web page host the main screen's robot button opens (top type "4", no login needed).
 */
@RunWith(RobolectricTestRunner.class)
public class JSTWebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with the test server up and answering the
        // page's requests.
        TestServer.start();
    }

    @Test
    public void robotButtonOpensThePageWhichHandsAppSchemesAndAttachmentsOnAndClosesWithBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tabs have robot buttons of their own under the same id: take the main screen's.
        Field robot = MainActivity.class.getDeclaredField("robotImage");
        // The field is private, so access checks must be lifted before it can be read.
        robot.setAccessible(true);
        ((View) robot.get(main)).performClick();
        // next builds the activity from the intent the main screen started most recently, so the
        // click must come first.
        JSTWebViewActivity page = JstScreens.next(main);
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_rl).getVisibility());

        WebView web = page.findViewById(R.id.cordova_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // True means the client handled the URL itself instead of loading it in the WebView; here
        // it passes the scheme on to another app as an intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        Intent app = shadowOf(page).getNextStartedActivity();
        assertEquals("weixin://dl/business", app.getDataString());

        // For a file link the client asks in a dialog first, so the viewer intent exists only
        // after the positive button is clicked.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://portal.example/a.pdf"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog's click posted to the main looper; the viewer is started
        // there, not inside the click.
        shadowOf(Looper.getMainLooper()).idle();
        Intent file = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("https://portal.example/a.pdf", file.getDataString());

        page.findViewById(R.id.top_back_rl).performClick();
        assertTrue(page.isFinishing());
    }
}
