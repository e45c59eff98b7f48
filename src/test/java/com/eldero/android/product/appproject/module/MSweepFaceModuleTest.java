/*
 * Calls methods of the "auth" Weex module with PERSON as [{name, idcard}]. authWithGAFace starts a
 * liveness screen for result; finishLiveness plays that screen with a chosen face and feeds its
 * result back to the page, after which the module answers a JSON string. authWithFace goes through
 * the verify service and answers a map. The status set through ServiceFactory turns that map's
 * outcome from passed to cancelled. Camera and storage permissions are granted first so the module
 * can start the screen.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import server.TestServer;

/**
 * The app's face checks, reached as the Weex module "auth" (registered by the application).
 */
@RunWith(RobolectricTestRunner.class)
public class MSweepFaceModuleTest {

    private static final String PERSON = "[{\"name\":\"张三\",\"idcard\":\"370802199001011234\"}]";
    private WXPageActivity page;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestServer.start();
        page = WeexPages.open("https://gov-app.example/weex/auth.js", "认证");
    }

    /** Runs the liveness screen the module started and hands its result back to the page. */
    private void finishLiveness(Bitmap face) {
        // The module must have started the screen with request code 200; reading it also removes
        // it from the shadow's queue.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        // The face is set before the screen is built and set up, which runs it; a null face ends
        // in the cancelled answer.
        SilentLivenessActivity.setFace(face);
        SilentLivenessActivity liveness = Robolectric.buildActivity(SilentLivenessActivity.class, started.intent).setup().get();
        // The screen's own result code and intent go back to the page unchanged, as the framework
        // would deliver them.
        shadowOf(page).receiveResult(started.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
    }

    @Test
    public void gaFaceOfAKnownPersonPassesWithTheFaceImage() throws Exception {
        List<Object> answers = WeexPages.call(page, "auth", "authWithGAFace", PERSON);
        // An 8x8 ARGB bitmap is enough to produce a non-empty faceimg.
        finishLiveness(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The passing answer arrives only after a server round trip, so the test waits; the
        // cancelled case below is answered at once.
        TestServer.await(() -> !answers.isEmpty());

        JSONObject result = new JSONObject((String) answers.get(0));
        assertTrue(result.toString(), result.getBoolean("facestate"));
        assertFalse(result.getString("faceimg").isEmpty());
    }

    @Test
    public void gaFaceGivenUpAnswersCancelled() throws Exception {
        List<Object> answers = WeexPages.call(page, "auth", "authWithGAFace", PERSON);
        finishLiveness(null);

        JSONObject result = new JSONObject((String) answers.get(0));
        assertFalse(result.getBoolean("facestate"));
        assertEquals("已取消", result.getString("message"));
    }

    @Test
    public void alipayFaceCheckAnswersItsOutcome() throws Exception {
        List<Object> passed = WeexPages.call(page, "auth", "authWithFace", PERSON);
        TestServer.await(() -> !passed.isEmpty());
        assertEquals("扫脸成功", ((Map<?, ?>) passed.get(0)).get("msg"));
        assertTrue(String.valueOf(((Map<?, ?>) passed.get(0)).get("data")).startsWith("cert-"));

        // With status "6001" the same call answers the cancel message.
        ServiceFactory.setStandInStatus("6001");
        List<Object> cancelled = WeexPages.call(page, "auth", "authWithFace", PERSON);
        TestServer.await(() -> !cancelled.isEmpty());
        assertEquals("您已取消扫脸", ((Map<?, ?>) cancelled.get(0)).get("msg"));
    }
}
