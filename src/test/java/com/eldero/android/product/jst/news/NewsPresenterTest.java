/*
 * Checks that asking NewsPresenter twice for the same channel's columns shows the columns once but
 * reports hot searches on each answer. The first request shows three columns and writes a
 * non-default value under the "chancates_ch_news" preference key. The second request leaves that
 * value unchanged, brings only a second hot-search callback, and leaves the channel's database
 * rows at three. ColumnsView records every callback, so the test can wait on counts and inspect
 * what arrived.
 */
package com.eldero.android.product.jst.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.TabsScreens;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.TestServer;

/**
 * The news tab's columns: chancates.do with the stored flag, the channel's rows replaced when the
 * flag changed, then the tabs reloaded from them; hot words from every answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsPresenterTest {

    @Test
    public void newFlagStoresTheChannelsColumnsAndShowsThemSameFlagOnlyRefreshesHotWords() throws Exception {
        TabsScreens.start();
        ColumnsView view = new ColumnsView();
        TabsScreens.show(view);

        view.presenter().requestAllcolUrl("ch_news", "");
        // Waits for both callbacks of the first answer: one column list and one hot-search report.
        TestServer.await(() -> view.shown.size() == 1 && view.hotSearches == 1);
        assertEquals("[要闻, 政策解读, 热门搜索]", names(view.shown.get(0)));
        // "-1" is the default for a missing key, so a different value proves the first answer
        // stored one.
        String flag = SPUtils.init().getString("chancates_ch_news", "-1");
        assertNotEquals("-1", flag);

        view.presenter().requestAllcolUrl("ch_news", "");
        // A second hot-search callback shows that the second answer arrived and was handled.
        TestServer.await(() -> view.hotSearches == 2);
        Thread.sleep(300); // a reload from the store would arrive by now
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still one, so the repeated request triggered no new showColumnList.
        assertEquals(1, view.shown.size());
        // The three rows stored for the channel match the three column names shown above.
        assertEquals(3, DbUtils.getInstance().resource().queryBuilder()
                .where(com.eldero.android.product.ResourceBeanDao.Properties.Channelid.eq("ch_news")).list().size());
    }

    /**
     * Joins the resource names in list order through List.toString, so three beans give a string
     * like "[a, b, c]" that can be compared in one assertion.
     */
    private static String names(List<ResourceBean> list) {
        List<String> names = new ArrayList<>();
        for (ResourceBean bean : list) {
            names.add(bean.getResourceName());
        }
        return names.toString();
    }

    /**
     * Fragment that stands in as the presenter's view and records what the presenter hands to it;
     * the two callbacks with empty bodies are ignored.
     */
    public static class ColumnsView extends BaseFragment<NewsPresenter> implements NewsContract.View {
        /**
         * Each showColumnList call appends its list, so the size counts calls and each entry keeps
         * what that call received.
         */
        final List<List<ResourceBean>> shown = new ArrayList<>();
        /**
         * Counts showHotSearch calls only; the beans passed in are not kept.
         */
        int hotSearches;

        @Override
        protected int getContentViewId() {
            return R.layout.news_scroll_tab_textview;
        }

        @Override
        public void setPresenter() {
            presenter = new NewsPresenter();
        }

        NewsPresenter presenter() {
            return presenter;
        }

        @Override
        public void showHotSearch(List<ResourceBean> resourceBeans) {
            hotSearches++;
        }

        @Override
        public void showColumnList(List<ResourceBean> resourceBeans) {
            shown.add(resourceBeans);
        }

        @Override
        public void noShowColumnList(List<ResourceBean> resourceBeans) {
        }

        @Override
        public void showNodataView() {
        }
    }
}
