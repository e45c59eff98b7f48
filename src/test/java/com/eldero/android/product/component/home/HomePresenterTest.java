/*
 * Checks HomePresenter's two ways of filling a home view for a channel. fetchHomePage asks the
 * server for the sections with their infos and apps and passes them to showResources;
 * loadHomeResources, called on a second, fresh host, must give the same sections back from what
 * the first fetch kept. The context holder and database are initialised before anything runs,
 * since the presenter keeps and reads the sections there. Host is the smallest fragment that can
 * own the presenter and records the last list it was shown.
 */
package com.eldero.android.product.component.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.column.ResourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestServer;

/**
 * The channel home's sections (HomeFragment): fetched with their infos and apps, kept, and shown
 * from what was kept the next time before any request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePresenterTest {

    @Test
    public void sectionsAreKeptAndShownAgainFromTheCache() throws Exception {
        // Both singletons are set up from the test application before any presenter is created.
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        DatabaseManager.getInstance().init(app);
        TestServer.start();

        Host fetched = host();
        fetched.presenter().fetchHomePage("ch_home");
        TestServer.await(() -> fetched.shown != null);
        // The channel "ch_home" answers with six sections.
        assertEquals(6, fetched.shown.size());

        // A second host starts with shown null, so only the cached load can fill it.
        Host cached = host();
        cached.presenter().loadHomeResources("ch_home");
        TestServer.await(() -> cached.shown != null);
        // The first kept section is the banner, with two infos whose image URLs survive the round
        // trip; the fourth section (index 3) keeps its three apps.
        ResourceBean banner = cached.shown.get(0);
        assertEquals("焦点图", banner.getResourcename());
        assertEquals(2, banner.getInfoList().size());
        assertEquals("https://portal.example/files/pic_middle.png", banner.getInfoList().get(0).getImageUrl());
        assertEquals(3, cached.shown.get(3).getAppList().size());
    }

    /**
     * Attaches a new Host to a fresh activity with commitNow, so the fragment's lifecycle has run
     * before the caller asks for its presenter.
     */
    private static Host host() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        return host;
    }

    /**
     * Fragment view that only records what the presenter shows; each call to host() makes a new
     * one with its own presenter.
     */
    public static class Host extends BaseFragment<HomePresenter> implements HomeContract.View {
        /**
         * Stays null until showResources is called; the tests wait on it becoming non-null.
         */
        List<ResourceBean> shown;

        HomePresenter presenter() {
            return presenter;
        }

        @Override
        protected int getLayoutId() {
            // Any existing layout lets the fragment inflate a view; what it shows is never
            // checked.
            return R.layout.column_title_item;
        }

        @Override
        public void createPresenter() {
            // Sets the inherited presenter field that presenter() returns to the tests.
            presenter = new HomePresenter();
        }

        @Override
        public void showResources(List<ResourceBean> resources) {
            shown = resources;
        }
    }
}
