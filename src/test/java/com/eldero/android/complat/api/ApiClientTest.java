/*
 * Drives ApiClient.requestInterface against the local TestServer, which holds seeded data. One
 * test shows that each of three callback types gets a failure through the method it overrides,
 * with the server's code and message. The other fetches list pages for two channels and checks
 * their seeded contents. Answers arrive asynchronously, so each test waits with TestServer.await
 * on a condition over what the callbacks stored.
 */
package com.eldero.android.complat.api;

import static org.junit.Assert.assertEquals;

import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    /**
     * Started once for the class; both tests share the running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aFailureReachesWhicheverFailureMethodTheCallerOverrides() throws Exception {
        // Synchronized because the callbacks may add from threads other than the test's.
        List<String> failures = Collections.synchronizedList(new ArrayList<>());
        // A title id the server does not know, so each of the three calls fails with 404.
        Map<String, String> params = Collections.singletonMap("titleid", "no-such-info");
        ApiClient.requestInterface("jmportalnzjk", "infocount", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(int code, String msg) {
                failures.add("onFail " + code + " " + msg);
            }
        });
        ApiClient.requestInterface("jmportalnzjk", "infocount", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(int code, String msg) {
                failures.add("onFailure " + code + " " + msg);
            }
        });
        ApiClient.requestInterface("jmportalnzjk", "infocount", params, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(int code, String msg) {
                failures.add("onError " + code + " " + msg);
            }
        });
        TestServer.await(() -> failures.size() == 3);

        // The three calls may finish in any order; sorting by the recorded method name makes the
        // expected string fixed.
        Collections.sort(failures);
        assertEquals("[onError 404 信息不存在, onFail 404 信息不存在, onFailure 404 信息不存在]", failures.toString());
    }

    @Test
    public void aListRequestGetsTheSeededItemsOfTheRequestedChannel() throws Exception {
        Map<String, String> answers = new HashMap<>();
        // Each channel gets its own request, and the callback keys its answer by the channel
        // captured from the loop.
        for (String channel : new String[]{"ch_news", "ch_life"}) {
            ApiClient.requestInterface("jmportalnzjk", "getcomppageinterface", Collections.singletonMap("channelid", channel),
                    new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            answers.put(channel, result);
                        }
                    });
        }
        TestServer.await(() -> answers.size() == 2);

        // The answer is JSON text with a resource array; ch_news is seeded with three entries and
        // ch_life with five.
        JSONArray news = new JSONObject(answers.get("ch_news")).getJSONArray("resource");
        assertEquals(3, news.length());
        assertEquals("r_news", news.getJSONObject(0).getString("resourceid"));
        assertEquals("我市优化营商环境新举措发布", news.getJSONObject(0).getJSONArray("infos").getJSONObject(0).getString("titletext"));
        JSONArray life = new JSONObject(answers.get("ch_life")).getJSONArray("resource");
        assertEquals(5, life.length());
        // Index 1 of ch_life is the entry whose first app is named 生活缴费.
        assertEquals("生活缴费", life.getJSONObject(1).getJSONArray("apps").getJSONObject(0).getString("appname"));
    }
}
