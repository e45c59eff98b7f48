/*
 * Runs ApiClient.checkFace against the local TestServer. It checks which service path each
 * faceType is sent to and that the id field arrives. It also checks that a photo which is not a
 * JPEG is turned away. The check helper repeats a call while the answer carries msgCode 100001,
 * for at most 60 s, before the assertions read it.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    /**
     * Starts with the JPEG start-of-image and JFIF marker bytes, which is enough to pass as a
     * photo; the three-byte array at the end of the test does not pass.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F'};

    private static HashMap<String, String> params(String faceType) {
        HashMap<String, String> params = new HashMap<>();
        if (faceType != null) {
            params.put("faceType", faceType);
        }
        params.put("token", "essc-token");
        params.put("aac002", "370802199001011234");
        return params;
    }

    /** Checks a face; the first call goes out under the built-in key and fetches the server's. */
    private static JSONObject check(HashMap<String, String> params, byte[] photo) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        JSONObject answer;
        do {
            answer = JSON.parseObject(ApiClient.getInstance().checkFace(params, photo));
            Thread.sleep(20);
        } while ("100001".equals(answer.getString("msgCode")) && System.currentTimeMillis() < end);
        return answer;
    }

    @Test
    public void faceCheckGoesEncryptedToTheServiceOfItsFaceType() throws Exception {
        TestServer.start();
        JSONObject signCheck = check(params("1"), JPEG);
        assertEquals("000000", signCheck.getString("msgCode"));
        assertEquals("/ecard/v1/sign/check/photo", signCheck.getJSONObject("result").getString("service"));
        assertEquals("370802199001011234", signCheck.getJSONObject("result").getString("aac002"));

        assertEquals("/ecard/v1/auth/face", check(params("5"), JPEG).getJSONObject("result").getString("service"));
        assertEquals("/ecard/v1/photo/valid", check(params(null), JPEG).getJSONObject("result").getString("service"));
        assertEquals("300001", check(params("3"), new byte[]{1, 2, 3}).getString("msgCode"));
    }
}
