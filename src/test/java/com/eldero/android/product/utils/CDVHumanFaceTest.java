/*
 * Drives the JstHumanFace plugin through a PageBridge page the way a web page's cordova.exec call
 * would, then parses the JSON answer. In the first test the plugin starts JstLoginActivity for a
 * result. The test fills in and submits that screen, then hands its result back to the host
 * activity, and the check is expected to pass. In the second test a user is already stored, and
 * both a mismatched identity and a failed verification status come back as result "false", each
 * with its own message.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.jssdklib.PageBridge;
import com.eldero.android.product.R;
import com.eldero.android.product.jst.user.JstLoginActivity;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.TestServer;

/**
 * The JST user's face check ("JstHumanFace") called from a web page through cordova.exec.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVHumanFaceTest {

    /**
     * The bridge that issues the exec calls; a fresh page is opened before every test.
     */
    private PageBridge page;

    @Before
    public void setUp() throws Exception {
        // Started before the page opens, so requests from the login screen reach the local server.
        TestServer.start();
        page = PageBridge.openPage("https://portal.example/apps/jst/index.html");
    }

    @Test
    public void userSignsInThenTheirFaceCheckPasses() throws Exception {
        // exec returns a String handle for the pending call; its answer is read later with
        // page.await.
        String call = page.exec("JstHumanFace", "humanface", "[]");
        // Runs the work the plugin posted to the main looper, which starts the login screen.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(page.host()).getNextStartedActivityForResult();
        // The result comes back under this request code, so the plugin must start the login screen
        // with 1122.
        assertEquals(1122, login.requestCode);
        assertEquals(JstLoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // Builds the login screen from the very intent the plugin started, so any extras it set
        // reach the screen.
        JstLoginActivity screen = Robolectric.buildActivity(JstLoginActivity.class, login.intent).setup().get();
        ((EditText) screen.findViewById(R.id.jst_login_account)).setText("zhangsan");
        ((EditText) screen.findViewById(R.id.jst_login_password)).setText("123456");
        screen.findViewById(R.id.jst_login_btn).performClick();
        // Login completes asynchronously against the server; this waits until the screen finishes
        // itself.
        TestServer.await(screen::isFinishing);
        // Passes the login screen's result code and intent to the host, as the system would, so
        // the plugin can go on to the face check.
        shadowOf(page.host()).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // The answer text has three characters before the JSON, which substring(3) drops; msg 成功
        // means success.
        JSONObject result = new JSONObject(page.await(call).substring(3));
        assertEquals("true", result.getString("result"));
        assertEquals("成功", result.getString("msg"));
    }

    @Test
    public void unknownIdentityAndAFailedCheckAreNoSuccess() throws Exception {
        // Stores a signed-in user whose identity does not match, so the check fails with 身份信息不匹配
        // (identity information does not match).
        new JstUserModel().saveUserInfo(new JstUserBean("user-x", "30001", "lisi", "李四", "13800000009",
                "370802199001015678", "1", "token-x"));
        JSONObject result = new JSONObject(page.await(page.exec("JstHumanFace", "humanface", "[]")).substring(3));
        assertEquals("false", result.getString("result"));
        assertEquals("身份信息不匹配", result.getString("msg"));

        // a known user whose check ends without network is not told it passed
        new JstUserModel().saveUserInfo(new JstUserBean("user-zhangsan", "10001", "zhangsan", "张三", "13800000001",
                "370802199001011234", "1", "token-zhangsan"));
        // The verify service now ends with status 6002, which must surface as 网络异常 (network error)
        // and never as success.
        ServiceFactory.setStandInStatus("6002");
        result = new JSONObject(page.await(page.exec("JstHumanFace", "humanface", "[]")).substring(3));
        assertEquals("false", result.getString("result"));
        assertEquals("网络异常", result.getString("msg"));
    }
}
