package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.ViewRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestServer;

/**
 * Search rules through SearchPresenter: history and hot words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchPresenterTest {

    private final ViewRecorder recorder = new ViewRecorder();
    private SearchPresenter presenter;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        DatabaseManager.getInstance().init(app);
        TestServer.start();
        presenter = new SearchPresenter();
        presenter.attachView(recorder.view(SearchContract.View.class), null);
    }

    /** History keeps a keyword once, newest first; a reported keyword climbs the hot words. */
    @Test
    @SuppressWarnings("unchecked")
    public void historyAndHotWords() throws Exception {
        presenter.saveKeyword("社保");
        presenter.saveKeyword("驾驶证");
        presenter.saveKeyword("社保");
        assertEquals(2, recorder.calls.stream().filter("showAddHistory"::equals).count());
        presenter.loadHistory();
        List<SearchHistoryBean> history = recorder.last("showHistory");
        assertEquals("社保", history.get(0).getKeyword());
        assertEquals(2, history.size());
        presenter.clearHistory();
        presenter.loadHistory();
        assertTrue(recorder.calls.contains("showEmpty"));

        for (int i = 0; i < 20; i++) {
            presenter.reportKeyword("医保");
        }
        // The reports arrive in any order with the hot-word requests: ask until they are counted.
        presenter.loadHotWords();
        TestServer.await(() -> {
            if (!recorder.calls.contains("showHotWords")) {
                return false;
            }
            if ("医保".equals(((List<String>) recorder.last("showHotWords")).get(0))) {
                return true;
            }
            recorder.clear();
            presenter.loadHotWords();
            return false;
        });
    }
}
