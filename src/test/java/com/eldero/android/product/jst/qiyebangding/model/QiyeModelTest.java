package com.eldero.android.product.jst.qiyebangding.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.complat.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QiyeModelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void relativeAndAbsoluteUrlsReachTheStandInUnderTheSetting() throws Exception {
        List<String> answers = new ArrayList<>();
        QiyeModel model = new QiyeModel();
        // interfaces/corInformationQuery.do is relative to the base url, the other names gov-app.example.
        model.requestqyjbxx2("user-zhangsan").execute(collect(answers));
        model.requestqygl("user-zhangsan", "token-zhangsan").execute(collect(answers));
        TestServer.await(() -> answers.size() == 2);

        for (String answer : answers) {
            JSONObject json = new JSONObject(answer);
            assertEquals(answer, "true", json.getString("result"));
            assertEquals("cor_1", json.getJSONArray("data").getJSONObject(0).getString("iid"));
        }
    }

    private static RequestCallBack<String> collect(List<String> answers) {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                answers.add(result);
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add("failed " + code + " " + msg);
            }
        };
    }
}
