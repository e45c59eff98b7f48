/*
 * Calls LoginPlugin actions through PageBridge, where exec returns a call handle and await gives
 * "OK:" or "ERROR:" followed by the payload. loginApp starts a Weex login page for result and
 * holds its answer until that result arrives. The other actions answer from the "userinfo" record
 * in ConfigUtils "user_info", which all the tests read and write. Service pages hosted by
 * JSTWebViewActivity answer getUserInfo only after the user agrees in an AuthorizeDialog, and the
 * agreement holds for that page only.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.jssdklib.PageBridge;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppTextHolder;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;
import com.eldero.android.product.widget.AuthorizeDialog;
import com.eldero.android.weexlib.intent.WXPageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

/**
 * LoginPlugin ("LoginPlugin") called from web pages through cordova.exec.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPluginTest {

    private static final String PAGE = "https://portal.example/apps/bs/index.html";
    /**
     * getUserInfo hands this string back verbatim, so the assertions compare against exactly this
     * text.
     */
    private static final String ZHANGSAN = "{\"uuid\":\"user-zhangsan\",\"token\":\"token-zhangsan\","
            + "\"loginname\":\"zhangsan\",\"name\":\"张三\",\"authlevel\":\"3\"}";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // as at the app's start: no JSTWebViewActivity page has been opened yet
        AppTextHolder.EMPTY_TEXT = "";
    }

    @Test
    public void loginAppOpensTheLoginPageAndAnswersWithASignedTicket() throws Exception {
        // loginUrl is the bundle the login page loads; it is checked below in the started intent's
        // WeexBundle.
        AppConfig.loginUrl = "https://gov-app.example/weex/login.js";
        PageBridge page = PageBridge.openPage(PAGE);
        String call = page.exec("LoginPlugin", "loginApp", "[]");
        // The login page is started on the main thread, so the looper must run before the intent
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult login = shadowOf(page.host()).getNextStartedActivityForResult();
        // The result must come back with request code 1122, so that receiveResult reaches the
        // plugin's pending call.
        assertEquals(1122, login.requestCode);
        assertEquals(WXPageActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(AppConfig.loginUrl, new JSONObject(login.intent.getData().toString()).getString("WeexBundle"));
        // While the login page is open the call stays unanswered.
        assertFalse(page.answered(call));

        // the login page signs the user in and comes back
        ConfigUtils.getInstance("user_info").putString("userinfo", ZHANGSAN);
        // The user is stored before the result is delivered, so when the plugin resumes it finds a
        // session and asks TestServer for a ticket.
        shadowOf(page.host()).receiveResult(login.intent, Activity.RESULT_OK, null);
        // The ticket JSON is nested as a string inside the answer's "data" field, so it is parsed
        // a second time.
        JSONObject answer = new JSONObject(page.await(call).substring("OK:".length()));
        JSONObject ticket = new JSONObject(answer.getString("data"));
        assertTrue(ticket.toString(), ticket.getString("ticket").startsWith("ST-"));
        assertEquals("1", ticket.getString("usertype"));

        // signed in: loginApp answers at once and opens nothing
        assertEquals("OK:", page.await(page.exec("LoginPlugin", "loginApp", "[]")));
    }

    @Test
    public void userInfoGatewayAndLogoutAnswerFromTheSession() throws Exception {
        PageBridge page = PageBridge.openPage(PAGE);
        // With no user stored, these three actions answer "OK:" with an empty payload rather than
        // an error, and logout answers a message saying no user is signed in.
        assertEquals("OK:", page.await(page.exec("LoginPlugin", "getUserInfo", "[]")));
        assertEquals("OK:", page.await(page.exec("LoginPlugin", "getTicket", "[]")));
        assertEquals("OK:", page.await(page.exec("LoginPlugin", "getUserInfoNew", "[]")));
        // getGateway answers AppConfig.testBaseUrl whether or not a user is stored.
        assertEquals("OK:" + AppConfig.testBaseUrl, page.await(page.exec("LoginPlugin", "getGateway", "[]")));
        assertEquals("OK:暂无用户登录信息", page.await(page.exec("LoginPlugin", "logout", "[]")));

        // a user of this test only, so that the server's sign-out touches no seeded user
        String user = "{\"uuid\":\"user-plugin\",\"name\":\"插件用户\",\"token\":\"token-plugin\"}";
        ConfigUtils.getInstance("user_info").putString("userinfo", user);
        assertEquals("OK:" + user, page.await(page.exec("LoginPlugin", "getUserInfo", "[]")));
        // the server knows no such token: the ticket request fails, and the page hears it
        assertTrue(page.await(page.exec("LoginPlugin", "getTicket", "[]")).startsWith("ERROR:"));
        // logout with a user answers an empty "OK:" and empties the record; because the default is
        // also "", the check passes whether the key is removed or set blank.
        assertEquals("OK:", page.await(page.exec("LoginPlugin", "logout", "[]")));
        assertEquals("", ConfigUtils.getInstance("user_info").getString("userinfo", ""));
    }

    /**
     * Set by askUserOnServicePage so that tests can inspect the pending getUserInfo call after the
     * dialog; a second call replaces both.
     */
    private PageBridge servicePage;
    private String userCall;

    /** Opens url as the app opens its service pages for a signed-in user; the page asks for the user. */
    private Activity askUserOnServicePage(String url) throws Exception {
        // openUrl needs a starting activity; its captured intent then builds the real
        // JSTWebViewActivity, so the page is hosted the way the app hosts it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JSTWebViewActivity.openUrl(caller, url, "办事");
        Activity host = Robolectric.buildActivity(JSTWebViewActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        // PageBridge wraps the host's Cordova WebView, found by id, so that exec runs inside that
        // page.
        servicePage = new PageBridge(host.findViewById(R.id.cordova_webview), url);
        userCall = servicePage.exec("LoginPlugin", "getUserInfo", "[]");
        // Running the looper lets the consent dialog appear before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void servicePageAsksForConsentOnceBeforeHandingOverTheUser() throws Exception {
        ConfigUtils.getInstance("user_info").putString("userinfo", ZHANGSAN);
        askUserOnServicePage(PAGE);

        AuthorizeDialog consent = (AuthorizeDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertFalse(servicePage.answered(userCall));
        // Agreeing answers the pending call with the full stored record and dismisses the dialog.
        consent.findViewById(R.id.tv_agree).performClick();
        assertEquals("OK:" + ZHANGSAN, servicePage.await(userCall));
        assertFalse(consent.isShowing());

        // agreed: the next call answers without asking
        assertEquals("OK:" + ZHANGSAN, servicePage.await(servicePage.exec("LoginPlugin", "getUserInfo", "[]")));

        // another service: refusing closes its page and hands nothing over
        Activity other = askUserOnServicePage("https://portal.example/apps/gjj/index.html");
        AuthorizeDialog second = (AuthorizeDialog) ShadowDialog.getLatestDialog();
        assertTrue(second != consent && second.isShowing());
        second.findViewById(R.id.tv_cancel).performClick();
        assertTrue(other.isFinishing());
        assertFalse(servicePage.answered(userCall));
    }
}
