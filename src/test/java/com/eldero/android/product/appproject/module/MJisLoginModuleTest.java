/*
 * Calls the "jislogin" Weex module from a login page while HttpClient points at a server of its
 * own for each test. RxBus "login" and "logout" tags are recorded in events, and
 * UserModel.getLoginUser shows who ended up stored. Sign-in calls finish asynchronously, so tests
 * wait on events, while logout is checked right after the call.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.TestServer;

/**
 * The app's JIS sign-in, reached as the Weex module "jislogin" (registered by the application).
 */
@RunWith(RobolectricTestRunner.class)
public class MJisLoginModuleTest {

    /**
     * events is filled from RxBus callbacks and polled through TestServer.await.
     */
    private final List<String> events = new ArrayList<>();
    private StandInServer server;
    private WXPageActivity page;

    /** A server of its own: signing out replaces the user's tokens, which other tests sign in with. */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        server = StandInServer.start();
        HttpClient.setRedirect(server.getUrl());
        // Both subscriptions are made before any call, so the first event cannot be missed.
        RxBus.getInstance().observeTag("login").subscribe(e -> events.add(e.tag));
        RxBus.getInstance().observeTag("logout").subscribe(e -> events.add(e.tag));
        page = WeexPages.open("https://gov-app.example/weex/login.js", "登录");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // TestServer is started again after this test's server stops.
        TestServer.start();
    }

    @Test
    public void alipayLoginAnswersWithTheAlipayResult() throws Exception {
        // Called with null arguments; the answer is a map whose resultStatus is "9000" and whose
        // result string carries an auth_code parameter.
        List<Object> answers = WeexPages.call(page, "jislogin", "alipayLogin", null);
        TestServer.await(() -> !answers.isEmpty());
        Map<?, ?> result = (Map<?, ?>) answers.get(0);
        assertEquals("9000", result.get("resultStatus"));
        assertTrue(String.valueOf(result.get("result")).contains("&auth_code="));
    }

    @Test
    public void tokenSignsInThePersonOrCompanyItBelongsTo() throws Exception {
        // With token-corp and usertype 2, the stored user is the company account, loginname
        // "qiye01" and usertype "2".
        WeexPages.call(page, "jislogin", "loginWithInfo", "[{\"token\":\"token-corp\",\"usertype\":2}]");
        TestServer.await(() -> events.contains("login"));
        UserInfoBean company = new UserModel().getLoginUser();
        assertEquals("qiye01", company.getLoginname());
        assertEquals("2", company.getUsertype());

        events.clear();
        // updateWithInfo gives no usertype; the stored user then has usertype "1", and a "login"
        // event fires as well.
        WeexPages.call(page, "jislogin", "updateWithInfo", "[{\"token\":\"token-zhangsan\"}]");
        TestServer.await(() -> events.contains("login"));
        assertEquals("张三", new UserModel().getLoginUser().getName());
        assertEquals("1", new UserModel().getLoginUser().getUsertype());
    }

    @Test
    public void logoutDropsTheUserAndTellsThePages() throws Exception {
        UserModel users = new UserModel();
        users.saveUser(users.parseUserInfo(new JSONObject("{\"uuid\":\"user-zhangsan\",\"loginname\":\"zhangsan\",\"name\":\"张三\"}"), "1"));

        // logout works synchronously: the user is gone and "logout" is the first event as soon as
        // the call returns.
        WeexPages.call(page, "jislogin", "logout", null);
        assertNull(new UserModel().getLoginUser());
        assertEquals("logout", events.get(0));
    }
}
