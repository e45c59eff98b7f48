package com.eldero.android.product.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import hc.mhis.paic.com.essclibrary.activity.EsscWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TestServer;

/**
 * The social security card, opened from a Weex page as the navigator's "essc" module.
 */
@RunWith(RobolectricTestRunner.class)
public class EsscSignHelperTest {

    private static final String ESSC = "[{\"params\":{\"nativeModule\":\"essc\"}}]";
    private WXPageActivity page;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        page = WeexPages.open("https://gov-app.example/weex/mine.js", "我的");
    }

    @Test
    public void signedInUserGetsTheCardPageWithTheSignedRequest() throws Exception {
        ConfigUtils.getInstance("user_info").putString("userinfo", "{\"uuid\":\"user-zhangsan\",\"name\":\"张三\","
                + "\"mobile\":\"13800000001\",\"papersnumber\":\"370802199001011234\"}");
        WeexPages.call(page, "navigator", "push", ESSC);
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(EsscWebActivity.class.getName(), card.getComponent().getClassName());
        String url = card.getStringExtra(EsscWebActivity.EXTRA_URL);
        assertTrue(url, url.startsWith("https://essc.example/main?aac002=370802199001011234&sign="));
    }

    @Test
    public void nobodySignedInIsSentToLogin() throws Exception {
        AppConfig.loginUrl = "https://gov-app.example/weex/login.js";
        WeexPages.call(page, "navigator", "push", ESSC);

        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getDataString(), login.getDataString().contains("login.js"));
    }
}
