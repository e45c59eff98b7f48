/*
 * Exercises the DHAnalytics Weex module through a page opened by WeexPages.open, and the collect
 * parameters built by StatisticsModel. Module calls return a list that callback answers fill
 * asynchronously; answer waits for the first one and reads it as a map whose "data" is a JSON
 * string. SplashActivity.statson is a static switch that the test flips and then restores in
 * finally, so other tests see its earlier value.
 */
package com.eldero.android.product.component.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import server.TestServer;

/**
 * The "DHAnalytics" Weex module, called from a page that WXPageActivity opened, as the
 * application registers it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsModuleTest {

    /**
     * Polls until the callback list has an entry and reads only the first; later answers in the
     * same list are ignored.
     */
    private static Map<?, ?> answer(List<Object> answers) throws InterruptedException {
        TestServer.await(() -> !answers.isEmpty());
        return (Map<?, ?>) answers.get(0);
    }

    /**
     * Entering a light app's page is counted with the key and secret the server gives for its
     * url, and leaving it with the same key; the page's events go out while statistics are on.
     */
    @Test
    public void enterLeaveAndEventsOfAPageAreReported() throws Exception {
        TestServer.start();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/mine.js", "我的");
        // The enter call sends the app's url; code 1 and success true mean the server accepted it
        // with the key and secret it issued for that url.
        Map<?, ?> enter = answer(WeexPages.call(page, "DHAnalytics", "sendEnterAnalytics",
                "[\"{\\\"url\\\":\\\"https://portal.example/apps/gjj/index.html\\\"}\"]"));
        assertEquals(1, enter.get("code"));
        assertEquals(Boolean.TRUE, JSON.parseObject((String) enter.get("data")).get("success"));
        // Leaving takes an empty object, since the key from the enter call is reused.
        Map<?, ?> leave = answer(WeexPages.call(page, "DHAnalytics", "sendLeaveAnalytics", "[\"{}\"]"));
        assertEquals(Boolean.TRUE, JSON.parseObject((String) leave.get("data")).get("success"));

        boolean statson = SplashActivity.statson;
        try {
            SplashActivity.statson = false;
            // With statson off the call returns a list that stays empty. It is checked only after
            // the two later calls have been awaited, which gives a late answer time to show up.
            List<Object> off = WeexPages.call(page, "DHAnalytics", "reportNormalAnalytics", "[\"{\\\"type\\\":\\\"1\\\"}\"]");
            SplashActivity.statson = true;
            Map<?, ?> normal = answer(WeexPages.call(page, "DHAnalytics", "reportNormalAnalytics", "[\"{\\\"type\\\":\\\"1\\\"}\"]"));
            Map<?, ?> custom = answer(WeexPages.call(page, "DHAnalytics", "reportAnalytics", "[\"{\\\"page\\\":\\\"a\\\"}\", \"gjj\"]"));
            int before = JSON.parseObject((String) normal.get("data")).getIntValue("count");
            // The server's count after the custom report must be higher than after the normal one,
            // which shows both reports reached it in that order.
            assertTrue(JSON.parseObject((String) custom.get("data")).getIntValue("count") > before);
            assertTrue(off.isEmpty());
        } finally {
            SplashActivity.statson = statson;
        }
    }

    /** Sex and age come from the card id: 15 digits read a 19xx year, 18 skip the check digit. */
    @Test
    public void sexAndAgeComeFromTheCardId() {
        StatisticsModel model = new StatisticsModel();
        UserInfoBean user = new UserInfoBean();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // An 18-character id: 6-digit region, a year 30 years back, 0101, sequence 123 and the
        // check character X. The odd last sequence digit 3 gives sex "1", and a January 1 birth
        // makes the age exactly 30 on any date.
        user.setCardid("370802" + (year - 30) + "0101" + "123X");
        Map<String, String> params = model.buildCollectParams(user, "山东省", "济宁市", "1");
        assertEquals("1", params.get("sex"));
        assertEquals("30", params.get("age"));
        // A 15-digit id: region, then 851231 read as 1985-12-31, then sequence 124. The even last
        // digit gives sex "0". The age is year - 1985 - 1 except on December 31 itself; for
        // example, on June 1, 2024 it is 38.
        user.setCardid("370802" + "851231" + "124");
        params = model.buildCollectParams(user, "山东省", "济宁市", "1");
        assertEquals("0", params.get("sex"));
        Calendar now = Calendar.getInstance();
        boolean birthday = now.get(Calendar.MONTH) == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) == 31;
        assertEquals(String.valueOf(year - 1985 - (birthday ? 0 : 1)), params.get("age"));
        user.setCardid("");
        // An empty id still yields a result, with sex "3".
        assertEquals("3", model.buildCollectParams(user, "", "", "1").get("sex"));
    }
}
