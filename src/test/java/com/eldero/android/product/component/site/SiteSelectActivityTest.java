/*
 * Drives the site picker, whose two RecyclerViews hold the sorts and the sites of the chosen sort,
 * both filled from the server. Choosing a sort reloads the site list. Choosing a site stores it in
 * ConfigUtils, sets AppConfig.siteName and finishes with RESULT_OK. The SITESORTID and SITEID
 * values seeded before launch decide which sort and which site list the screen loads first.
 */
package com.eldero.android.product.component.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.product.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TestServer;

/**
 * The site switch, started for a result as NavigatorModule ("site") starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteSelectActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test needs the server running before the activity is built, because both lists are
        // requested during setup.
        TestServer.start();
    }

    /**
     * A RecyclerView gets no layout pass of its own under Robolectric. Measuring it and laying it
     * out in a 1000 by 2000 box creates the view holders; without that,
     * findViewHolderForAdapterPosition returns null and the click throws.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aSiteOfAnotherSortIsSavedAndReturned() throws Exception {
        // Seeding sort_city with site 1 makes the first load show two sorts and the single site
        // under that sort.
        ConfigUtils.getInstance().putString("SITESORTID", "sort_city");
        ConfigUtils.getInstance().putString("SITEID", "1");
        SiteSelectActivity screen = Robolectric.buildActivity(SiteSelectActivity.class).setup().get();
        RecyclerView sorts = screen.findViewById(R.id.siteSort_rl);
        RecyclerView sites = screen.findViewById(R.id.site_rl);
        TestServer.await(() -> sorts.getAdapter().getItemCount() == 2 && sites.getAdapter().getItemCount() == 1);

        // Position 1 is the other sort, whose list has two sites; picking the site at position 1
        // is expected to save id "3" under sort_county.
        click(sorts, 1);
        assertEquals(2, sites.getAdapter().getItemCount());
        click(sites, 1);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("3", ConfigUtils.getInstance().getString("SITEID", ""));
        assertEquals("sort_county", ConfigUtils.getInstance().getString("SITESORTID", ""));
        assertEquals("兖州区", AppConfig.siteName);
    }
}
