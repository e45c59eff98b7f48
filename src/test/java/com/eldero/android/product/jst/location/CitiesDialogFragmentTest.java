/*
 * Checks that the cities dialog lists the given cities in a grid. Picking one should report it to
 * the listener and close the dialog. The dialog is shown in a bare FragmentActivity, and the pick
 * is made through the grid's item click.
 */
package com.eldero.android.product.jst.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CitiesDialogFragmentTest {

    @Test
    public void pickingACityReportsItAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ResourceBean> cities = new ArrayList<>();
        cities.add(new ResourceBean("370800", "济宁市"));
        cities.add(new ResourceBean("370811", "任城区"));
        List<String> picked = new ArrayList<>();
        CitiesDialogFragment dialog = CitiesDialogFragment.newInstance(cities);
        dialog.setOnCityChangedListener(city -> picked.add(city.getResourceId()));
        dialog.show(host.getSupportFragmentManager(), "cities");
        // show only queues a transaction; running it now creates the dialog, so getDialog returns
        // it.
        host.getSupportFragmentManager().executePendingTransactions();

        GridView grid = dialog.getDialog().findViewById(R.id.grid_location);
        grid.measure(0, 0);
        // A measure and layout give the grid a size before the item click.
        grid.layout(0, 0, 1000, 1000);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is "任城区", so the listener receives its resource id, "370811".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        host.getSupportFragmentManager().executePendingTransactions();
        // Idling runs the dismissal that was posted, so the dialog is no longer added when
        // checked.
        ShadowLooper.idleMainLooper();

        assertEquals("[370811]", picked.toString());
        assertFalse(dialog.isAdded());
    }
}
