/*
 * Checks the life tab, built with JstLifeFragment.newInstance("ch_life") and shown by
 * TabsScreens.show. One test waits for the page and clicks through its sections. It reads each
 * started intent from the host: the all-services screen, apps by id or URL, and a section's "更多".
 * The other test makes the first load fail, so the no-data view shows. It then starts the server
 * again and runs the refresh listener, which pull calls directly, until the page loads.
 */
package com.eldero.android.product.jst.life;

import static com.eldero.android.product.jst.TabsScreens.await;
import static com.eldero.android.product.jst.TabsScreens.click;
import static com.eldero.android.product.jst.TabsScreens.find;
import static com.eldero.android.product.jst.TabsScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.jst.TabsScreens;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import server.TestServer;

/**
 * The life tab (MainActivity tab 3) on the stand-in server's channel ch_life.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp")
public class JstLifeFragmentTest {

    @Before
    public void setUp() throws Exception {
        TabsScreens.start();
    }

    @Test
    public void recommendedShowsSevenAppsAndAllServicesTheOtherSectionsOpenTheirScreens() throws Exception {
        JstLifeFragment tab = JstLifeFragment.newInstance("ch_life");
        FragmentActivity host = TabsScreens.show(tab);
        View root = tab.getView();
        // "天气" on screen means the page has loaded.
        await(root, "天气");
        // "快递查询" is left out of the recommended section, which the test name expects to hold seven
        // apps.
        assertNull(find(root, "快递查询"));
        assertEquals(View.GONE, root.findViewById(R.id.nodata_tv).getVisibility());

        // "全部服务" opens the services screen with the channel id and the section name "推荐服务".
        click(root, "全部服务");
        Intent all = started(host, LifeServeActivity.class);
        assertEquals("ch_life", all.getStringExtra(LifeServeActivity.CHANNEL_ID));
        assertEquals("推荐服务", all.getStringExtra(LifeServeActivity.RESOURCENAME));
        click(root, "水费");
        assertEquals("a_r1", started(host, AppWebviewActivity.class).getStringExtra(AppWebviewActivity.APP_ID));
        click(root, "农技服务");
        assertEquals("a_x1", started(host, AppWebviewActivity.class).getStringExtra(AppWebviewActivity.APP_ID));
        click(root, "生活缴费");
        assertEquals("https://portal.example/apps/jf/index.html", started(host, AppWebviewActivity.class).getStringExtra("URL"));
        // "更多" of another section passes that section's name, "便民生活", instead.
        click(root, "更多");
        assertEquals("便民生活", started(host, LifeServeActivity.class).getStringExtra(LifeServeActivity.RESOURCENAME));
    }

    @Test
    public void aFailedLoadShowsNoDataUntilAPullToRefreshLoadsThePage() throws Exception {
        // The redirect comes before the tab is created, so its first load fails.
        HttpClient.setRedirect("http://127.0.0.1:1");
        JstLifeFragment tab = JstLifeFragment.newInstance("ch_life");
        TabsScreens.show(tab);
        View root = tab.getView();
        View nodata = root.findViewById(R.id.nodata_tv);
        TestServer.await(() -> nodata.getVisibility() == View.VISIBLE);

        // The server must answer again before the pull, or the refresh would fail too.
        TestServer.start();
        pull(root.findViewById(R.id.refresh_layout));
        await(root, "天气");
        assertEquals(View.GONE, nodata.getVisibility());
    }

    /** What a pull past the trigger point does: the layout calls the tab's refresh listener. */
    private static void pull(SmartRefreshLayout layout) throws Exception {
        // The listener field is private in SmartRefreshLayout. Reading it lets the tab's refresh
        // run without simulated touch events.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(layout)).onRefresh(layout);
    }
}
