/*
 * Every test reaches a county page through the city picker the navigator opens. It taps a district
 * by name, builds the CountyHomeActivity that tap started and waits for its server-loaded content.
 * From there it goes on to a banner, notice, service list, next news page or map region. The
 * rencheng helper does this for one district and is shared by three tests; first finds a widget by
 * type where no text marks it.
 */
package com.eldero.android.product.jst.activity;

import static com.eldero.android.product.jst.TabsScreens.await;
import static com.eldero.android.product.jst.TabsScreens.click;
import static com.eldero.android.product.jst.TabsScreens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.TestServer;

/**
 * The district picker the navigator's "city" opens, and the county page with what it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class CountyScreensTest {

    /**
     * Used both as the sign that the county page has loaded and as the row the notice tests tap.
     */
    private static final String NOTICE = "任城区不动产登记窗口调整公告";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static CountyHomeActivity rencheng() throws Exception {
        CityActivity cities = JstScreens.launch(JstScreens.navigate("{\"params\":{\"nativeModule\":\"city\"}}"));
        // The picker's list must hold 14 entries before one is picked.
        assertEquals(14, ((RecyclerView) cities.findViewById(R.id.list)).getAdapter().getItemCount());
        click(cities.findViewById(R.id.list), "任城区");
        CountyHomeActivity county = JstScreens.next(cities);
        await(county.homeRv, NOTICE);
        return county;
    }

    /**
     * Depth-first search in child order that returns the first view of the given type, the root
     * included, or null; the loop stops at once for a view that is not a ViewGroup.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aDistrictPickedOpensItsPageWithBannerNoticesAndServices() throws Exception {
        CountyHomeActivity county = rencheng();
        assertEquals("任城区", county.title_tv.getText().toString());
        await(county.homeRv, "任城区社保业务网上办理指南");
        await(county.homeRv, "区县大厅");

        Banner banner = first(county.homeRv, Banner.class);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        started(county, ArticleActivity.class);
    }

    @Test
    public void theNoticeBarListsTheCountysNotices() throws Exception {
        CountyHomeActivity county = rencheng();
        click(county.homeRv, NOTICE);
        NewsListActivity news = JstScreens.next(county);
        assertEquals("任城区通知公告", news.titleTv.getText().toString());
        await(news.listRv, "任城区社保业务网上办理指南");
        click(news.listRv, NOTICE);
        started(news, ArticleActivity.class);
    }

    @Test
    public void theNewsListLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        CityActivity cities = JstScreens.launch(JstScreens.navigate("{\"params\":{\"nativeModule\":\"city\"}}"));
        click(cities.findViewById(R.id.list), "曲阜市");
        CountyHomeActivity county = JstScreens.next(cities);
        // await returns the matching TextView, which click then uses as its root and so finds
        // itself.
        click(await(county.homeRv, "曲阜市通知第1号"), "曲阜市通知第1号");
        NewsListActivity news = JstScreens.next(county);
        // The first page fills 10 rows; scrolling far past the end loads the next page, after
        // which the list must hold 11.
        TestServer.await(() -> news.listRv.getAdapter().getItemCount() == 10);
        news.listRv.smoothScrollBy(0, 100000);
        TestServer.await(() -> news.listRv.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aServiceOpensItsLightAppsAndAnAppItsPage() throws Exception {
        // Signs in with a user id of its own before the county page loads.
        JstScreens.signIn("user-jst-county");
        CountyHomeActivity county = rencheng();
        click(county.homeRv, "区县大厅");
        AppLightListActivity apps = JstScreens.next(county);
        assertEquals("区县大厅", apps.title_tv.getText().toString());
        await(apps.home_list_rv, "区县办事");
        assertEquals(View.VISIBLE, apps.img_top.getVisibility());
        // A tap closer than 800 ms to the last one is dropped; the last one is marked now (the
        // clock restarts with each test) and this tap comes a second later.
        FastClickUtils.isFastClick(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(apps.home_list_rv, "区县办事");
        // The web screen the service tap started must carry the light app's page URL.
        assertEquals("https://portal.example/apps/county/index.html",
                started(apps, JSTWebViewActivity.class).getStringExtra("URL"));
    }

    @Test
    public void aRegionTappedOnTheMapReloadsThePageForIt() throws Exception {
        CityActivity cities = JstScreens.launch(JstScreens.navigate("{\"params\":{\"nativeModule\":\"city\"}}"));
        click(cities.findViewById(R.id.list), "兖州区");
        CountyHomeActivity county = JstScreens.next(cities);
        // Waits until the loading view is gone, so the map region below is tapped only after the
        // first load has finished.
        TestServer.await(() -> county.ll_load.getVisibility() == View.GONE);
        county.findViewById(R.id.menu_8).performClick();
        await(county.homeRv, NOTICE);
        // The page reloaded in place: the same activity now shows the notices and title of the
        // region tapped, not of the district first picked.
        assertEquals("任城区", county.title_tv.getText().toString());
    }
}
