package com.eldero.android.product.component.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.ViewRecorder;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestServer;

/**
 * Column subscriptions through SubscribePresenter, under the names its two screens call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscribePresenterTest {

    private final ViewRecorder recorder = new ViewRecorder();
    private SubscribePresenter presenter;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        DatabaseManager.getInstance().init(app);
        TestServer.start();
        presenter = new SubscribePresenter();
        presenter.attachView(recorder.view(SubscribeContract.View.class), ViewRecorder.lifecycle());
    }

    /** The classes and a class's columns are synced; subscribing marks the column. */
    @Test
    public void aColumnOfAClassIsSubscribed() throws Exception {
        presenter.requestClassifyList();
        TestServer.await(recorder.called("showSubscribeClassifies"));
        assertEquals("政务", ((List<SubscribeClassifyBean>) recorder.last("showSubscribeClassifies")).get(0).getClassname());

        presenter.requestInfoList("cls_gov");
        TestServer.await(recorder.called("showMySubscribeInfos"));
        List<SubscribeInfoBean> columns = recorder.last("showMySubscribeInfos");
        assertEquals("要闻", columns.get(0).getResourcename());
        assertFalse(columns.get(1).isSubscribed());

        presenter.subscribe(columns.get(1).getResourceid(), "lisi", 1, 1);
        TestServer.await(recorder.called("onSubscribeSuccess"));
        recorder.clear();
        presenter.getInfoList("cls_gov");
        TestServer.await(recorder.called("showMySubscribeInfos"));
        assertTrue(((List<SubscribeInfoBean>) recorder.last("showMySubscribeInfos")).get(1).isSubscribed());
    }

    /** My subscriptions come from the server; pinning one of two puts it first. */
    @Test
    public void pinningPutsAColumnFirstAmongSeveral() throws Exception {
        presenter.requestInfoList("");
        TestServer.await(recorder.called("showMySubscribeInfos"));
        presenter.subscribe("r_life_apps", "wangwu", 1, 0);
        presenter.subscribe("r_policy", "wangwu", 1, 0);
        TestServer.await(() -> recorder.calls.stream().filter("onSubscribeSuccess"::equals).count() == 2);
        recorder.clear();
        presenter.requestMyInfoList("wangwu");
        TestServer.await(recorder.called("showSubscribeInfos"));
        List<SubscribeInfoBean> mine = recorder.last("showSubscribeInfos");
        assertEquals(2, mine.size());
        String last = mine.get(1).getResourceid();

        presenter.setTop(last, true);
        recorder.clear();
        presenter.getMyInfoList();
        TestServer.await(recorder.called("showSubscribeInfos"));
        assertEquals(last, ((List<SubscribeInfoBean>) recorder.last("showSubscribeInfos")).get(0).getResourceid());
    }
}
