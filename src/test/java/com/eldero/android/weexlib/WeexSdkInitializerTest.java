/*
 * Exercises WeexSdkInitializer's token refresh and its module registration. A user is seeded in
 * two places: as plain JSON in the user_info prefs, and encrypted with AppConfig.appKey in Weex
 * storage under "userInfo". refreshUserInfo then reports to an ApiCallback that records "ok" or
 * "fail". A successful refresh must leave both places holding the same new tokens, while a refused
 * refresh token must remove the stored entry. The last test empties the engine's module table and
 * the app's metadata, then shows that init still registers the navigator module.
 */
package com.eldero.android.weexlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.weexlib.intent.WeexPages;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;
import com.taobao.weex.WXSDKEngine;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeexSdkInitializerTest {

    /**
     * Callback outcomes in the order they arrive; tests wait until the list is non-empty and then
     * read the first entry.
     */
    private final List<String> results = new ArrayList<>();
    private final ApiCallback<String> callback = new ApiCallback<String>() {
        @Override
        public void onSuccess(String result) {
            results.add("ok");
        }

        @Override
        public void onFailure(int code, String msg) {
            results.add("fail");
        }
    };

    private StandInServer server;

    /** A server of its own: a refresh replaces the user's tokens, which other tests sign in with. */
    @Before
    public void setUp() throws Exception {
        WeexPages.initEngine();
        TestServer.start();
        server = StandInServer.start();
        // From here on HttpClient sends its requests to the per-test server.
        HttpClient.setRedirect(server.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Calls TestServer.start again after the per-test server stops, so the next test begins
        // with it running.
        TestServer.start();
    }

    /**
     * Writes the same user JSON, with a fixed access token and the given refresh token, to both
     * places the refresh test later compares.
     */
    private void signIn(String refreshToken) throws Exception {
        String user = new JSONObject().put("token", "token-zhangsan").put("refreshtoken", refreshToken).toString();
        ConfigUtils.getInstance("user_info").putString("userinfo", user);
        WXSDKEngine.getIWXStorageAdapter().setItem("userInfo", EncryptUtils.encrypt(user, AppConfig.appKey, ""), null);
    }

    private String storedUserInfo() {
        Object[] data = new Object[1];
        // data[0] is read right after this call, so the value is there only if getItem runs the
        // callback before it returns.
        WXSDKEngine.getIWXStorageAdapter().getItem("userInfo", res -> data[0] = res.get("data"));
        return String.valueOf(data[0]);
    }

    @Test
    public void refreshWritesTheNewTokensToThePrefsAndTheEncryptedStorage() throws Exception {
        signIn("refresh-zhangsan");

        WeexSdkInitializer.refreshUserInfo(callback);
        TestServer.await(() -> !results.isEmpty());

        assertEquals("ok", results.get(0));
        JSONObject prefs = new JSONObject(ConfigUtils.getInstance("user_info").getString("userinfo", ""));
        // The refresh must have replaced the seeded access token.
        assertNotEquals("token-zhangsan", prefs.getString("token"));
        // Decrypts with the same key and the same empty third argument that signIn used.
        JSONObject stored = new JSONObject(EncryptUtils.decrypt(storedUserInfo(), AppConfig.appKey, ""));
        assertEquals(prefs.getString("token"), stored.getString("token"));
        assertEquals(prefs.getString("refreshtoken"), stored.getString("refreshtoken"));
    }

    @Test
    public void refusedRefreshTokenDropsTheStoredUser() throws Exception {
        // A refresh token the server refuses, which makes the refresh fail.
        signIn("refresh-unknown");

        WeexSdkInitializer.refreshUserInfo(callback);
        TestServer.await(() -> !results.isEmpty());

        assertEquals("fail", results.get(0));
        // After the refusal, reading the stored user must give the text "undefined"; on failure
        // the message shows what was read instead.
        assertTrue(storedUserInfo(), "undefined".equals(storedUserInfo()));
    }

    @Test
    public void anAppWithoutMetaDataStillGetsTheDefaultModules() throws Exception {
        // Reaches the engine's static module registry by reflection and empties it, so the
        // assertion can pass only if init registers navigator again.
        Field modules = WXSDKEngine.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((Map<?, ?>) modules.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // Null metaData is the case under test: init must still register its modules without
        // manifest entries.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;

        WeexSdkInitializer.init(app, "", "", "", "");

        assertEquals(WXNavigatorModule.class, WXSDKEngine.getModuleClass("navigator"));
    }
}
