package com.eldero.android.product.component.infolist;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.eldero.android.complat.http.callback.RequestCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestServer;

/**
 * The info lists of a column: a page of its infos as the list fragments read it, and an info a
 * Weex page hands over, which opens by its content type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfoListModelTest {

    private String answer;

    @Test
    public void aColumnPageAndAWeexInfoAreRead() throws Exception {
        TestServer.start();
        new InfoListModel().requestInfoList("r_news", 1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                answer = result;
            }

            @Override
            public void onFail(int code, String message) {
                answer = "";
            }
        });
        TestServer.await(() -> answer != null);
        List<InfoBean> infos = new InfoListParser().parseList(answer);
        assertEquals(3, infos.size());
        assertEquals("i_1", infos.get(0).getInfoId());
        assertEquals("r_news", infos.get(0).getResourceId());

        InfoBean photos = new InfoListParser().parse("{\"iid\":\"i_b1\",\"title\":\"图集\",\"infoContentType\":\"4\",\"colId\":\"r_banner\"}");
        assertEquals("4", photos.getInfoType());
        assertEquals("i_b1", photos.getInfoId());
    }
}
