/*
 * Calls the CDVGonganFace plugin's GAFace action from a page and follows its chain of started
 * activities. With no signed-in user the plugin first starts a login page for result; once a user
 * is stored, it starts a liveness screen with request code 200, and its result decides the JSON
 * answer. The tests hand each started activity's result back to the page host by hand, so the
 * order is: exec, read the next request, supply its result, then await the answer.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.jssdklib.PageBridge;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/**
 * CDVGonganFace ("GAFace") called from a web page through cordova.exec.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVGonganFaceTest {

    private static final String PAGE = "https://portal.example/apps/ga/index.html";
    /**
     * A user record with authlevel "3"; the last test rewrites that value to make the user
     * uncertified.
     */
    private static final String ZHANGSAN = "{\"uuid\":\"user-zhangsan\",\"name\":\"张三\",\"authlevel\":\"3\","
            + "\"papersnumber\":\"370802199001011234\"}";
    private PageBridge page;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = PageBridge.openPage(PAGE);
    }

    /**
     * Drains the main looper so the plugin's startActivityForResult has happened, then takes the
     * next such request, which may be null.
     */
    private ShadowActivity.IntentForResult nextRequest() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.host()).getNextStartedActivityForResult();
    }

    /** Runs the liveness screen the plugin started, with face in front of the camera. */
    private void runLiveness(Bitmap face) {
        ShadowActivity.IntentForResult started = nextRequest();
        assertEquals(200, started.requestCode);
        // setFace sets the image the liveness screen sees; null makes it end as cancelled.
        SilentLivenessActivity.setFace(face);
        Activity liveness = Robolectric.buildActivity(SilentLivenessActivity.class, started.intent).setup().get();
        // The liveness activity's result code and intent are delivered back to the page host as
        // the result of the original request.
        shadowOf(page.host()).receiveResult(started.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
    }

    private static JSONObject result(String answer) throws Exception {
        // Fails with the full answer as the message unless it starts with "OK:", then parses the
        // JSON after those three characters.
        assertTrue(answer, answer.startsWith("OK:"));
        return new JSONObject(answer.substring(3));
    }

    @Test
    public void signedInUsersLiveFaceIsComparedWithTheirIdentity() throws Exception {
        String call = page.exec("CDVGonganFace", "GAFace", "[]");
        ShadowActivity.IntentForResult login = nextRequest();
        // With no user stored, request code 1122 opens the sign-in page before any liveness check.
        assertEquals(1122, login.requestCode);
        assertEquals(WXPageActivity.class.getName(), login.intent.getComponent().getClassName());

        ConfigUtils.getInstance("user_info").putString("userinfo", ZHANGSAN);
        // The user is stored before the login result is delivered, so the plugin finds a signed-in
        // user when it resumes.
        shadowOf(page.host()).receiveResult(login.intent, Activity.RESULT_OK, null);
        runLiveness(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        JSONObject result = result(page.await(call));
        assertTrue(result.toString(), result.getBoolean("facestate"));
        assertFalse(result.getString("faceimg").isEmpty());
    }

    @Test
    public void otherPersonsCancelledChecksAndUncertifiedUsersDoNotPass() throws Exception {
        ConfigUtils.getInstance("user_info").putString("userinfo", ZHANGSAN);
        // a name and id given by the page are compared instead of the user's
        String other = page.exec("CDVGonganFace", "GAFace", "[\"李四\",\"370802199001015678\"]");
        runLiveness(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertFalse(result(page.await(other)).getBoolean("facestate"));

        String cancelled = page.exec("CDVGonganFace", "GAFace", "[]");
        // A liveness screen with no face ends the call with facestate false and the cancelled
        // message.
        runLiveness(null);
        JSONObject result = result(page.await(cancelled));
        assertFalse(result.getBoolean("facestate"));
        assertEquals("已取消", result.getString("message"));

        ConfigUtils.getInstance("user_info").putString("userinfo", ZHANGSAN.replace("\"3\"", "\"0\""));
        page.exec("CDVGonganFace", "GAFace", "[]");
        ShadowActivity.IntentForResult next = nextRequest();
        // An uncertified user gets a toast and no liveness request with code 200.
        assertTrue(next == null || next.requestCode != 200);
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
    }
}
