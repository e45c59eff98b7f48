/*
 * Checks the services screen that the life tab's "全部服务" and "更多" open. The screen shows each of
 * the channel's app columns as a tab over one RecyclerView. It opens scrolled to the column named
 * in its extra. Selecting a tab scrolls the list, and scrolling the list selects the matching
 * tab's custom view.
 */
package com.eldero.android.product.jst.life;

import static com.eldero.android.product.jst.TabsScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.jst.TabsScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The life tab's "全部服务"/"更多": the channel's app columns as tabs kept in step with one list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeServeActivityTest {

    @Test
    public void opensAtTheNamedColumnAndTabsAndListFollowEachOther() throws Exception {
        // The columns come from the server, so the test helpers must be started before the screen
        // is built.
        TabsScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LifeServeActivity.class)
                .putExtra(LifeServeActivity.CHANNEL_ID, "ch_life").putExtra(LifeServeActivity.RESOURCENAME, "推荐服务");
        LifeServeActivity screen = Robolectric.buildActivity(LifeServeActivity.class, intent).setup().get();
        TabLayout tabs = screen.findViewById(R.id.column_tl);
        RecyclerView list = screen.findViewById(R.id.home_rv);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // "路况查询" on screen means the columns have loaded.
        await(screen.getWindow().getDecorView(), "路况查询");

        // Four columns give four tabs.
        assertEquals(4, tabs.getTabCount());
        // The named column "推荐服务" begins at row 3, so the list opens with that row first.
        assertEquals(3, rows.findFirstVisibleItemPosition());
        // Selecting the first tab scrolls the list back to row 0; idling lets the posted scroll
        // run.
        tabs.getTabAt(0).select();
        shadowOf(screen.getMainLooper()).idle();
        assertEquals(0, rows.findFirstVisibleItemPosition());
        // Scrolling the list to row 1 should mark tab 1's custom view as selected and clear tab
        // 0's.
        rows.scrollToPositionWithOffset(1, 0);
        shadowOf(screen.getMainLooper()).idle();
        assertTrue(tabs.getTabAt(1).getCustomView().isSelected());
        assertFalse(tabs.getTabAt(0).getCustomView().isSelected());
    }
}
