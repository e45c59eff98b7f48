/*
 * Calls navigator.push on a home Weex page, always with the same title and URL but different
 * params, and inspects the intent it started. The test looks at the target screen's simple class
 * name, at its extras, or at the WeexTitle in the intent's JSON data. nativeModule chooses the
 * screen, linkType "web" opens a web page, and some routes open the login page until a user is
 * stored. It also checks which module classes the application registered and that pop finishes the
 * page.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;
import com.taobao.weex.WXSDKEngine;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.TestServer;

/**
 * The app's router, reached as the Weex module "navigator" (navigator.push) from a page in the
 * real application.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorModuleTest {

    private WXPageActivity page;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        page = WeexPages.open("https://gov-app.example/weex/home.js", "首页");
    }

    /** navigator.push({title, url, params}) on the page; the screen it started, or null. */
    private Intent push(String params) {
        // params is spliced in as raw JSON text, so callers must pass an object literal.
        WeexPages.call(page, "navigator", "push",
                "[{\"title\":\"公积金\",\"url\":\"https://portal.example/gjj/index.html\",\"params\":" + params + "}]");
        // The result is null when the route started nothing, as with a map location that has only
        // one coordinate.
        return shadowOf(page).getNextStartedActivity();
    }

    private Intent open(String nativeModule) {
        return push("{\"nativeModule\":\"" + nativeModule + "\"}");
    }

    private static String screen(Intent intent) {
        // The regex strips everything up to the last dot, so both "com.x.FavoriteActivity" and
        // ".x.FavoriteActivity" give "FavoriteActivity".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static String weexTitle(Intent intent) throws Exception {
        return new JSONObject(intent.getDataString()).getString("WeexTitle");
    }

    @Test
    public void theApplicationRegistersItsOwnModules() {
        assertEquals(NavigatorModule.class, WXSDKEngine.getModuleClass("navigator"));
        assertEquals(MSweepFaceModule.class, WXSDKEngine.getModuleClass("auth"));
        assertEquals(MJisLoginModule.class, WXSDKEngine.getModuleClass("jislogin"));
        // QRCodeModule is registered under the empty name, the name QRCodeModuleTest calls it by.
        assertEquals(QRCodeModule.class, WXSDKEngine.getModuleClass(""));
    }

    @Test
    public void webLinkOpensThePageAndCountsTheClick() throws Exception {
        // linkType "web" takes precedence over nativeModule "collect": a web page opens with the
        // push title and URL and TOP_TYPE "4".
        Intent web = push("{\"linkType\":\"web\",\"nativeModule\":\"collect\",\"appid\":\"app_gjj\"}");
        assertEquals("JSTWebViewActivity", screen(web));
        assertEquals("https://portal.example/gjj/index.html", web.getStringExtra("URL"));
        assertEquals("公积金", web.getStringExtra("TITLE"));
        assertEquals("4", web.getStringExtra("TOP_TYPE"));
        // The click count is sent in the background; success shows only as a log line under tag
        // "HC", so the test polls for it.
        TestServer.await(() -> ShadowLog.getLogsForTag("HC").stream().anyMatch(l -> l.msg.contains("\"success\":true")));
    }

    @Test
    public void nativeModulesOpenTheirScreens() throws Exception {
        String[][] plain = {{"collect", "FavoriteActivity"}, {"message", "NoticeActivity"}, {"setup", "SettingActivity"},
                {"setting", "SettingActivity"}, {"site", "SiteSelectActivity"}, {"subscribe", "SubscribeActivity"},
                {"city", "CityActivity"}};
        for (String[] route : plain) {
            // The route name is the assertion message, so a failure names the route; "setup" and
            // "setting" lead to the same screen.
            assertEquals(route[0], route[1], screen(open(route[0])));
        }
        // policy and privacy are told apart only by the int extra "type", 1 and 2.
        assertEquals(1, open("policy").getIntExtra("type", 0));
        assertEquals(2, open("privacy").getIntExtra("type", 0));
        assertEquals("社保", push("{\"nativeModule\":\"search\",\"searchText\":\"社保\"}").getStringExtra("searchText"));
        // search without searchText still passes the extra, as "".
        assertEquals("", open("search").getStringExtra("searchText"));

        // The nested params of infoList become a parcelable ResourceBean; issearch "1" turns into
        // the int 1.
        Intent column = push("{\"nativeModule\":\"infoList\",\"params\":{\"resourceid\":\"r_news\",\"resourcename\":\"要闻\",\"issearch\":\"1\"}}");
        ResourceBean resource = column.getBundleExtra(WrapFragmentActivity.BUNDLE_COLUMN).getParcelable(WrapFragmentActivity.COLUMN_ENTITY);
        assertEquals("r_news", resource.getResourceId());
        assertEquals(1, resource.getIssearch());
        Intent topic = push("{\"nativeModule\":\"channel\",\"channelid\":\"zt_1\",\"channelname\":\"专题\"}");
        assertEquals("zt_1", topic.getBundleExtra(WrapFragmentActivity.BUNDLE_ZT).getString(WrapFragmentActivity.ZT_ID));
        Intent county = push("{\"nativeModule\":\"cityHome\",\"colId\":\"col_rc\",\"countyName\":\"任城区\"}");
        assertEquals("CountyHomeActivity", screen(county));
        assertEquals("col_rc", county.getStringExtra("CATEID"));

        // For "map", poiType "3" opens the street screen, a full location with a name opens the
        // map screen, and a location without a second coordinate starts nothing.
        assertEquals("LBSStreetActivity", screen(push("{\"nativeModule\":\"map\",\"poiType\":\"3\",\"poiLocation\":\"116.58,35.41\"}")));
        assertEquals("LBSMapActivity", screen(push("{\"nativeModule\":\"map\",\"poiLocation\":\"116.58,35.41\",\"poiName\":\"市民中心\"}")));
        assertEquals(null, push("{\"nativeModule\":\"map\",\"poiLocation\":\"116.58\"}"));

        // info closes the JSON object, so it completes each push literal that follows.
        String info = "\"iid\":\"i_1\",\"title\":\"通知\",\"url\":\"https://portal.example/i_1.html\"}";
        assertEquals("ArticleActivity", screen(push("{\"nativeModule\":\"info\"," + info)));
        assertEquals("PhotoBrowseActivity", screen(push("{\"nativeModule\":\"kutu\"," + info)));
        // For infoLink the info's own URL, not the push URL, goes into the "URL" extra.
        Intent link = push("{\"nativeModule\":\"infoLink\"," + info);
        assertEquals("https://portal.example/i_1.html", link.getStringExtra("URL"));

        assertEquals("登录", weexTitle(open("login")));
        assertEquals("个人中心", weexTitle(open("userCenter")));
    }

    @Test
    public void userPagesNeedASignedInUser() throws Exception {
        // Without a stored user, each of these routes opens the login page instead.
        for (String route : new String[]{"myConsult", "myOffice", "history"}) {
            assertEquals(route, "登录", weexTitle(open(route)));
        }

        UserModel users = new UserModel();
        users.saveUser(users.parseUserInfo(new JSONObject("{\"uuid\":\"user-zhangsan\",\"loginname\":\"zhangsan\","
                + "\"name\":\"张三\",\"mobile\":\"13800000001\",\"papersnumber\":\"370802199001011234\"}"), "1"));
        // The consult URL is built from the stored uuid plus areacode 370800.
        assertTrue(open("myConsult").getStringExtra("URL").endsWith("/myzixun/index.html?uuid=user-zhangsan&areacode=370800"));
        assertEquals("我的办件", open("myOffice").getStringExtra("TITLE"));
        assertEquals("user-zhangsan", open("history").getStringExtra("uuid"));
        // A signed-in web link with no nativeModule or appid carries the icon through and gets
        // TOP_TYPE "0", where the earlier web link got "4".
        Intent app = push("{\"linkType\":\"web\",\"icon\":\"https://portal.example/gjj.png\"}");
        assertEquals("https://portal.example/gjj.png", app.getStringExtra("APP_ICON"));
        assertEquals("0", app.getStringExtra("TOP_TYPE"));

        // essc starts its screen only after a background step, so the test polls, keeping the
        // intent in a one-element array the lambda can assign.
        open("essc");
        Intent[] essc = new Intent[1];
        TestServer.await(() -> (essc[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals("EsscWebActivity", screen(essc[0]));
        assertNotNull(essc[0].getStringExtra("url"));
    }

    @Test
    public void popClosesThePageOnTop() {
        // pop with null arguments finishes the page that called it.
        WeexPages.call(page, "navigator", "pop", null);
        assertTrue(page.isFinishing());
    }
}
