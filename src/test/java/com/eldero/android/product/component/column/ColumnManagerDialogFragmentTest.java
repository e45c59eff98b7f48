/*
 * Tests ColumnDragDialogFragment against the greenDAO resource table. Three columns of channel
 * ch_t are inserted, A and B shown and C not, and then the dialog is shown. Taps move a column
 * between the user's list and the other list, and a drag on the user's list reorders it. Each
 * check reads the stored isShow flags and orderids back fresh from the table rather than from the
 * dialog's adapters.
 */
package com.eldero.android.product.component.column;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.column.fragment.ColumnDragDialogFragment;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import server.TestServer;

/**
 * The column manager the column tabs open ("更多"): the user's columns (isShow "1") and the others,
 * moved between the two lists and reordered, as the next load of the channel shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColumnManagerDialogFragmentTest {

    private ColumnDragDialogFragment dialog;

    @Before
    public void openManager() throws Exception {
        // With @Config naming a plain Application, the context holder and the database are
        // initialised by hand before any DAO call.
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        DatabaseManager.getInstance().init(app);
        // Orders 0, 1 and 2. A and B start in the user's list and C in the other.
        DatabaseManager.getInstance().getResourceDao().insertInTx(java.util.Arrays.asList(
                column("A", "1", 0), column("B", "1", 1), column("C", "0", 2)));

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        dialog = ColumnDragDialogFragment.newInstance("ch_t");
        dialog.show(activity.getSupportFragmentManager(), "managerColumn");
        // The lists fill after the dialog reads the table. Their 2 and 1 rows match the inserted
        // flags.
        TestServer.await(() -> dialog.getView() != null && list(R.id.mine_channel_rv).getAdapter().getItemCount() == 2
                && list(R.id.more_rv).getAdapter().getItemCount() == 1);
    }

    @Test
    public void addingAndRemovingAColumnIsWhatTheChannelShowsNext() throws Exception {
        click(R.id.more_rv, 0);                       // C joins the user's columns, after B
        TestServer.await(() -> names("1").equals("[A, B, C]"));
        // C gets orderid 2, one past B's 1, which puts it at the end of the shown list.
        assertEquals(2, stored("C").getOrderid());

        // Switches the user's list into edit mode, where tapping a row removes that column.
        dialog.getView().findViewById(R.id.edit_tv).performClick();
        click(R.id.mine_channel_rv, 0);               // in edit mode a tap takes A out
        TestServer.await(() -> names("1").equals("[B, C]"));
        // A is stored as not shown again, and the other list holds one row: A, now that C has
        // moved out.
        assertEquals("[A]", names("0"));
        assertEquals(1, list(R.id.more_rv).getAdapter().getItemCount());
    }

    @Test
    public void draggingAColumnSavesTheWholeOrder() throws Exception {
        dialog.getView().findViewById(R.id.edit_tv).performClick();
        RecyclerView mine = list(R.id.mine_channel_rv);
        layout(mine);
        // The drag callback is called directly with holders 0 and 1, as dragging A onto B would.
        // The whole new order must then be stored.
        new ItemDragHelperCallback((ColumnManagerAdapter) mine.getAdapter()).onMove(mine,
                mine.findViewHolderForAdapterPosition(0), mine.findViewHolderForAdapterPosition(1));
        TestServer.await(() -> names("1").equals("[B, A]"));
    }

    private RecyclerView list(int id) {
        return dialog.getView().findViewById(id);
    }

    /**
     * Lays the list out so the holder at that position exists, clicks it past the fast-click
     * guard, then idles the looper so the click's posted work runs.
     */
    private void click(int listId, int position) {
        RecyclerView rv = list(listId);
        layout(rv);
        // Taps closer than the fast-click interval are dropped, as a user's double tap; the last
        // tap is marked now (the clock restarts with each test) and this one comes a second later.
        FastClickUtils.isFastClick(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** The channel's columns with this show flag, in the order the channel lists them. */
    private static String names(String isShow) {
        // Joins the names in the same format as the expected strings, such as [A, B, C]. With no
        // rows the result is [].
        StringBuilder out = new StringBuilder();
        for (ResourceBean bean : query(isShow)) {
            out.append(out.length() == 0 ? "" : ", ").append(bean.getResourcename());
        }
        return "[" + out + "]";
    }

    private static List<ResourceBean> query(String isShow) {
        // detachAll empties the DAO's identity cache, so the rows are read from the table rather
        // than returned as entities already held in memory.
        DatabaseManager.getInstance().getResourceDao().getAbstractDao().detachAll();
        return DatabaseManager.getInstance().getResourceDao().queryBuilder()
                .where(ResourceBeanDao.Properties.Channelid.eq("ch_t"), ResourceBeanDao.Properties.IsShow.eq(isShow))
                .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
    }

    private static ResourceBean stored(String name) {
        DatabaseManager.getInstance().getResourceDao().getAbstractDao().detachAll();
        // unique() expects at most one row with that name. Each inserted name occurs once.
        return DatabaseManager.getInstance().getResourceDao().queryBuilder()
                .where(ResourceBeanDao.Properties.Resourcename.eq(name)).unique();
    }

    /**
     * The name serves as both constructor arguments. Every column belongs to ch_t, the channel the
     * dialog is opened for.
     */
    private static ResourceBean column(String name, String isShow, int order) {
        ResourceBean bean = new ResourceBean(name, name);
        bean.setChannelid("ch_t");
        bean.setIsShow(isShow);
        bean.setOrderid(order);
        return bean;
    }
}
