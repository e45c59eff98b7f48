/*
 * Opens a Weex page, calls navigator push with a native module name, and checks that another
 * WXPageActivity starts whose intent data is JSON carrying a WeexTitle. The test expects the login
 * and userCenter modules to each open a page with their own title.
 */
package com.eldero.android.product.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login and user-centre pages, as a Weex page's navigator module opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    private static String openFromNavigator(String nativeModule) throws Exception {
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/mine.js", "我的");
        // The argument is a JSON array holding the params object as an escaped string, unlike the
        // raw object array the essc test passes.
        WeexPages.call(page, "navigator", "push", "[\"{\\\"params\\\":{\\\"nativeModule\\\":\\\"" + nativeModule + "\\\"}}\"]");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), next.getComponent().getClassName());
        // The started intent's data string is parsed as JSON to read the page title.
        return new JSONObject(next.getData().toString()).getString("WeexTitle");
    }

    @Test
    public void navigatorOpensTheLoginAndTheUserCentrePages() throws Exception {
        assertEquals("登录", openFromNavigator("login"));
        // Each call opens a fresh page, so the intent taken belongs only to that call.
        assertEquals("个人中心", openFromNavigator("userCenter"));
    }
}
