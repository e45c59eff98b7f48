/*
 * Calls JstUserModel's request builders straight against TestServer and reads the JSON answers.
 * One test shows that a face check id counts only for the person it was started for; the other
 * shows that basic certification refuses an id number another user already holds. answer() runs a
 * request and waits for its callback.
 */
package com.eldero.android.product.jst.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.TestServer;

/**
 * The user service behind the certification screens (RenZhengPresenter, CDVHumanFace).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JstUserModelTest {

    private final JstUserModel model = new JstUserModel();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * A failure is turned into {"failed": code}, so parsing still succeeds and the later reads of
     * "result" or "msg" fail instead.
     */
    private static JSONObject answer(HttpRequest request) throws Exception {
        String[] body = new String[1];
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                body[0] = data;
            }

            @Override
            public void onFail(int code, String error) {
                body[0] = "{\"failed\":" + code + "}";
            }
        });
        TestServer.await(() -> body[0] != null);
        return new JSONObject(body[0]);
    }

    @Test
    public void aFaceCheckRaisesOnlyTheLevelOfThePersonItWasStartedFor() throws Exception {
        // Starting a face check for one name and id number returns a certifyId and result "true".
        JSONObject start = answer(model.requestSaoLianUrl("王五", "370802198505052348"));
        String certifyId = start.getString("certifyId");
        assertEquals("true", start.getString("result"));

        // Using that certifyId to raise a different user with a different id number is refused.
        JSONObject other = answer(model.requestChangeLevel("zhangsan", "10001", "370802199001011234", "张三", certifyId));
        assertEquals("false", other.getString("result"));
        // A face check can't even be started with an id number that another user already holds.
        assertEquals("false", answer(model.requestSaoLianUrl("王五", "370802199001011234")).getString("result"));
        // The user behind this token keeps level "2" after the refused change.
        assertEquals("2", answer(model.requestGetUserByToken("token-corp")).getJSONObject("member").getString("authlevel"));
    }

    @Test
    public void basicCertificationRefusesAnIdNumberAnotherUserHolds() throws Exception {
        // Basic certification with an id number already held by another user is refused, and the
        // answer carries the message saying so.
        JSONObject reply = answer(model.requestPrimaryCert("01", "王五", "370802199001011234", "user-corp"));
        assertEquals("false", reply.getString("result"));
        assertEquals("该身份证号已被认证", reply.getString("msg"));
        // An unknown token answers result "false" rather than a member.
        assertEquals("false", answer(model.requestGetUserByToken("no-such-token")).getString("result"));
    }
}
