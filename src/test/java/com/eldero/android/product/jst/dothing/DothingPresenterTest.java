package com.eldero.android.product.jst.dothing;

import static org.junit.Assert.assertEquals;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DothingPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void taskListComesFromTheRequestFilteredByItsParams() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        List<String> titles = new ArrayList<>();
        DothingPresenter presenter = new DothingPresenter();
        presenter.attachView(new TitlesView(titles), screen);

        // The arguments DothingFastActivity passes: no department, area or online filter.
        presenter.getTaskList("", 0, "", "10", "0", "", "");
        TestServer.await(() -> !titles.isEmpty());
        assertEquals(5, titles.size());
        assertEquals("领取省考专业技术人员资格证书", titles.get(3));

        titles.clear();
        presenter.getTaskList("", 1, "ou_gaj", "10", "0", "", "370800");
        TestServer.await(() -> !titles.isEmpty());
        assertEquals("[居民身份证换领]", titles.toString());
    }

    public static class Screen extends RxAppCompatActivity {
    }

    private static class TitlesView implements DothingContract.View {
        private final List<String> titles;

        TitlesView(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public void showTaskList(List<DoThing> taskList) {
            for (DoThing doThing : taskList) {
                titles.add(doThing.getTitle());
            }
        }

        @Override
        public void toastMessage(String message) {
            titles.add("toast " + message);
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void showEmpty() {
        }

        @Override
        public void setPresenter() {
        }
    }
}
