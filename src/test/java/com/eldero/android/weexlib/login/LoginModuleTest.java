/*
 * Drives the DHUser module from a home page that is opened after the engine and TestServer are
 * started. One test has loginApp open the login page for a result and answer with a ticket once
 * user info is stored. Another covers per-uuid state, logout and getUserInfo. The last signs in
 * through a ShareSDK platform with a preset account and then signs out. Answers that depend on the
 * network or on posted callbacks are collected with TestServer.await, which idles the main looper
 * until the list fills.
 */
package com.eldero.android.weexlib.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginModuleTest {

    private WXPageActivity page;

    @Before
    public void setUp() throws Exception {
        WeexPages.initEngine();
        // TestServer.start points HttpClient at the local server and sets the base URL, so it has
        // to run before any module request is made.
        TestServer.start();
        // The test expects loginApp to open this URL, as the WeexBundle check shows. Because the
        // field is static and shared by every test, tearDown clears it again.
        AppConfig.loginUrl = "https://gov-app.example/weex/login.js";
        page = WeexPages.open("https://gov-app.example/weex/home.js", "首页");
    }

    @After
    public void tearDown() {
        AppConfig.loginUrl = "";
    }

    @Test
    public void loginAppOpensTheLoginPageAndAnswersWithATicketOnceSignedIn() throws Exception {
        // loginApp takes no arguments. Its answer only comes after the login screen returns, so
        // this list is filled later.
        List<Object> answers = WeexPages.call(page, "DHUser", "loginApp", null);

        // The page is expected to start the login screen for a result with request code 1122. That
        // screen is another WXPageActivity whose data URI is a JSON object holding the bundle URL
        // and the title.
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1122, login.requestCode);
        assertEquals(WXPageActivity.class.getName(), login.intent.getComponent().getClassName());
        JSONObject data = new JSONObject(login.intent.getData().toString());
        assertEquals(AppConfig.loginUrl, data.getString("WeexBundle"));
        assertEquals("用户登录", data.getString("WeexTitle"));

        // the login page signs the user in and comes back
        ConfigUtils.getInstance("user_info").putString("userinfo", "{\"token\":\"token-zhangsan\",\"loginname\":\"zhangsan\"}");
        // Handing RESULT_OK back to the page runs its result handling. The user info stored just
        // above is in place at that point, so the module finds a signed-in user.
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        // Getting the ticket takes a request to TestServer, so the main looper is idled until the
        // callback fires, for at most 60 s.
        TestServer.await(() -> !answers.isEmpty());

        Map<?, ?> result = (Map<?, ?>) answers.get(0);
        // code 1 is expected on success. data is a map whose own data field, turned into a string,
        // holds a ticket value beginning with ST-.
        assertEquals(1, result.get("code"));
        Map<?, ?> ticket = (Map<?, ?>) result.get("data");
        assertTrue(String.valueOf(ticket), String.valueOf(ticket.get("data")).contains("\"ticket\":\"ST-"));
    }

    @Test
    public void stateIsKeptPerUuidAndLogoutEndsTheSession() {
        // setState stores a boolean under each uuid. getState for a uuid that was never set is
        // expected to give false, not null.
        WeexPages.call(page, "DHUser", "setState", "[{\"uuid\":\"app-1\",\"state\":true}]");
        assertEquals(true, ((Map<?, ?>) WeexPages.call(page, "DHUser", "getState", "[{\"uuid\":\"app-1\"}]").get(0)).get("data"));
        assertEquals(false, ((Map<?, ?>) WeexPages.call(page, "DHUser", "getState", "[{\"uuid\":\"app-2\"}]").get(0)).get("data"));

        // A token is stored before logoutApp is called. Afterwards getUserInfo is expected to give
        // the not-signed-in msg, which shows the session was cleared.
        ConfigUtils.getInstance("user_info").putString("userinfo", "{\"token\":\"token-zhangsan\"}");
        assertEquals("注销成功", ((Map<?, ?>) WeexPages.call(page, "DHUser", "logoutApp", null).get(0)).get("msg"));
        assertEquals("未登录", ((Map<?, ?>) WeexPages.call(page, "DHUser", "getUserInfo", null).get(0)).get("msg"));
    }

    @Test
    public void platformLoginSignsInWithThePlatformsAccountAndPlatformLogoutSignsOut() throws Exception {
        // This fixes the Weibo account that Platform.authorize posts back on the main looper.
        // Without it, ShareSDK would make up a random account for the process, and the id and name
        // checks below would fail.
        ShareSDK.setStandInUser(SinaWeibo.NAME, "weibo-1001", "李四", "https://portal.example/files/icon.png");
        // The only argument is the platform name. The answer arrives through authorize's posted
        // callback, which is why the test awaits it.
        List<Object> answers = WeexPages.call(page, "DHUser", "platfomLogin", "[\"" + SinaWeibo.NAME + "\"]");
        TestServer.await(() -> !answers.isEmpty());

        Map<?, ?> user = (Map<?, ?>) ((Map<?, ?>) answers.get(0)).get("data");
        assertEquals("weibo-1001", user.get("userId"));
        assertEquals("李四", user.get("userName"));
        // For a platform sign-in, getUserInfo's data is expected to be just the account's user
        // name.
        assertEquals("李四", ((Map<?, ?>) WeexPages.call(page, "DHUser", "getUserInfo", null).get(0)).get("data"));

        // The answer to platfomLogout is not checked. The getUserInfo call that follows is what
        // shows the user was signed out.
        WeexPages.call(page, "DHUser", "platfomLogout", "[\"" + SinaWeibo.NAME + "\"]");
        assertEquals("未登录", ((Map<?, ?>) WeexPages.call(page, "DHUser", "getUserInfo", null).get(0)).get("msg"));
    }
}
