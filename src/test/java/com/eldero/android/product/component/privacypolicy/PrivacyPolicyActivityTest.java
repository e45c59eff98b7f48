/*
 * Opens PrivacyPolicyActivity with type 1 and waits until its WebView has been handed the policy
 * text from the test server through loadDataWithBaseURL.
 */
package com.eldero.android.product.component.privacypolicy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eldero.android.product.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

/**
 * The policy page, opened as SettingActivity opens it (type 1).
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test, since the page requests its text when it opens.
        TestServer.start();
    }

    @Test
    public void thePolicyTextIsShown() throws Exception {
        // Type 1 is the value the settings page passes to show this policy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class).putExtra("type", 1);
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.privacy_policy_web);
        // The text arrives asynchronously, so the test waits until the web view has loaded data at
        // all before checking it.
        TestServer.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户授权协议：使用本应用即同意按本协议使用政务服务。"));
    }
}
