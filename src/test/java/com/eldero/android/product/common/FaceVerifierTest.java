/*
 * Runs FaceVerifier twice against the test server, with success and failure callbacks recording
 * into one list. A known ID number yields resultStatus 9000 on the success path. An unmatched ID
 * yields the server's status and message joined by a space. Waiting on the list size after each
 * call keeps the two results in order.
 */
package com.eldero.android.product.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.eldero.android.complat.utils.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceVerifierTest {

    @Test
    public void knownPersonGoesOnToAlipayFaceCheckOthersGetTheServersError() throws Exception {
        ContextHolder.init(RuntimeEnvironment.getApplication());
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        FaceVerifier verifier = new FaceVerifier(activity);
        verifier.verifyFace("张三", "370802199001011234", response -> results.add(response.get("resultStatus")),
                (status, error) -> results.add(status + " " + error));
        // Each wait asks for one more recorded result, so the first outcome is read at index 0 and
        // the second at index 1.
        TestServer.await(() -> results.size() == 1);
        assertEquals("9000", results.get(0));

        verifier.verifyFace("张三", "370802199001019999", response -> results.add(response.get("resultStatus")),
                (status, error) -> results.add(status + " " + error));
        TestServer.await(() -> results.size() == 2);
        // The failure callback gives status and error, formatted here as "404" plus the server's
        // message.
        assertEquals("404 身份信息不匹配", results.get(1));
    }
}
