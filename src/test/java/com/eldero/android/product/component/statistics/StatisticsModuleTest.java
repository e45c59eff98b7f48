package com.eldero.android.product.component.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.TestServer;

/**
 * "DHAnalytics" (registered by JSTApplication) from a light app's Weex page: entry and leave
 * counts with the app's key and secret, and custom events while statistics are on.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsModuleTest {

    private WXPageActivity page;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        page = WeexPages.open("https://portal.example/apps/sb/index.js", "社保查询");
    }

    @After
    public void tearDown() {
        SplashActivity.statson = false;
    }

    private static JSONObject answer(List<Object> answers) throws Exception {
        TestServer.await(() -> !answers.isEmpty());
        Map<?, ?> result = (Map<?, ?>) answers.get(0);
        assertEquals(result.toString(), 1, result.get("code"));
        return new JSONObject((String) result.get("data"));
    }

    @Test
    public void enterThenLeaveAreCountedWithTheAppsKeyAndSecret() throws Exception {
        String url = "{\"url\":\"https://portal.example/apps/sb/index.html\"}";
        JSONObject enter = answer(WeexPages.call(page, "DHAnalytics", "sendEnterAnalytics", "[" + JSONObject.quote(url) + "]"));
        assertTrue(enter.toString(), enter.getBoolean("success"));
        JSONObject leave = answer(WeexPages.call(page, "DHAnalytics", "sendLeaveAnalytics", "[\"{}\"]"));
        assertTrue(leave.toString(), leave.getBoolean("success"));
        assertTrue(leave.getInt("count") >= 1);
    }

    @Test
    public void customEventsAreSentOnlyWhileStatisticsAreOn() throws Exception {
        String event = JSONObject.quote("{\"action\":\"click\"}");
        List<Object> off = WeexPages.call(page, "DHAnalytics", "reportAnalytics", "[" + event + ",\"社保查询\"]");
        SplashActivity.statson = true;
        JSONObject on = answer(WeexPages.call(page, "DHAnalytics", "reportAnalytics", "[" + event + ",\"社保查询\"]"));
        assertTrue(on.toString(), on.getBoolean("success"));
        assertTrue(off.isEmpty());
    }
}
