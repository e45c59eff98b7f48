/*
 * Checks the news tab shown for channel ch_news. It waits until the tab strip has one tab per news
 * column, in the server's order, and checks their titles. It then clicks the toolbar's second
 * child and expects the search screen.
 */
package com.eldero.android.product.jst.news;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.eldero.android.product.R;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.jst.TabsScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.TestServer;

/**
 * The news tab (MainActivity tab 2): one tab per news column (resource type 2) of ch_news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsFragmentTest {

    @Test
    public void eachNewsColumnOfTheChannelBecomesATabAndSearchOpensTheSearchScreen() throws Exception {
        TabsScreens.start();
        NewsFragment tab = NewsFragment.newInstance("ch_news");
        FragmentActivity host = TabsScreens.show(tab);
        TabLayout tabs = tab.getView().findViewById(R.id.column_tl);
        // The tabs come from an asynchronous load, so wait until both columns have arrived.
        TestServer.await(() -> tabs.getTabCount() == 2);
        assertEquals("要闻", tabs.getTabAt(0).getText());
        assertEquals("政策解读", tabs.getTabAt(1).getText());
        ((ViewGroup) tab.getView().findViewById(R.id.toolbar)).getChildAt(1).performClick();
        // The toolbar's second child is the search button; started expects the host's next intent
        // to name SearchActivity.
        TabsScreens.started(host, SearchActivity.class);
    }
}
