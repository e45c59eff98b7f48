/*
 * Hosts ColumnPresenter in a minimal BaseFragment that implements ColumnContract.View and keeps
 * the last list handed to showResources. The test can then call the presenter directly and read
 * what it would show. The first step queries the stored level and then requests the column's tree.
 * The second step queries a lower level by parent id with no request, so it can only succeed from
 * what the first step stored.
 */
package com.eldero.android.product.component.column;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.common.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestServer;

/**
 * The multi-level column list (ColumnMultiFragment): one "catescol" request stores the whole tree
 * below a column, so a lower level opens from the stored columns alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColumnPresenterTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        // The app and the database are set up by hand, since @Config swaps in a plain Application.
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        DatabaseManager.getInstance().init(app);
        TestServer.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        host = new Host();
        // commitNow adds the host synchronously, so the fragment is in place before the test calls
        // its presenter.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    @Test
    public void theTreeOfAColumnIsStoredAndItsLevelsOpenFromIt() throws Exception {
        // ColumnMultiFragment.newInstance: the stored level, then the request.
        host.presenter().queryChildResources("r_dothing", "r_dothing");
        host.presenter().requestChildResources("r_dothing");
        // Two children are expected. The first has children of its own, so its hasChild is 1.
        TestServer.await(() -> host.shown != null && host.shown.size() == 2);
        assertEquals("济宁市", host.shown.get(0).getResourceName());
        assertEquals("1", host.shown.get(0).getHasChild());

        // ColumnMultiActivity (newInstanceNoRequest): the children of 济宁市, with no request.
        host.shown = null;
        // No request is made here, so this level comes from the stored tree alone. Its first child
        // has hasChild 0.
        host.presenter().queryChildResources("r_dothing", "370800");
        TestServer.await(() -> host.shown != null);
        assertEquals(2, host.shown.size());
        assertEquals("人力资源和社会保障局", host.shown.get(0).getResourceName());
        assertEquals("0", host.shown.get(0).getHasChild());
    }

    /**
     * The view side of the presenter. Only showResources records anything; the filtered list is
     * ignored.
     */
    public static class Host extends BaseFragment<ColumnPresenter> implements ColumnContract.View {
        List<ResourceBean> shown;

        ColumnPresenter presenter() {
            return presenter;
        }

        @Override
        protected int getLayoutId() {
            // Only needs to be inflatable; its content is never read.
            return R.layout.column_title_item;
        }

        @Override
        public void createPresenter() {
            presenter = new ColumnPresenter();
        }

        @Override
        public void showResources(List<ResourceBean> resources) {
            shown = resources;
        }

        @Override
        public void showFilteredResources(List<ResourceBean> resources) {
        }
    }
}
