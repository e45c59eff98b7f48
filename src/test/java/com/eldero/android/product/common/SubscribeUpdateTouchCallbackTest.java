/*
 * Puts five subscriptions, a to e, in a four-column grid and lays it out at a fixed size so view
 * holders exist. It then checks SubscribeUpdateTouchCallback against the adapter. Positions 0 to 2
 * get no movement flags, while later ones may be dragged in all four directions with no swipe.
 * onMove refuses a fixed item as its target; otherwise it swaps the two items in the adapter and
 * sets the adapter's moved flag. order() concatenates the app ids to show the current order.
 */
package com.eldero.android.product.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.jst.adapter.SubscribeUpdateTopAdapter;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * SubscribeUpdateActivity's top grid: the first three subscriptions stay where they are; the
 * others can be dragged among themselves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubscribeUpdateTouchCallbackTest {

    /**
     * Adapter, grid and callback are rebuilt before each test so the order starts as abcde.
     */
    private SubscribeUpdateTopAdapter adapter;
    private RecyclerView grid;
    private SubscribeUpdateTouchCallback callback;

    @Before
    public void setUp() {
        ContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new SubscribeUpdateTopAdapter();
        List<MySubscribeEntity.DataBean> items = new ArrayList<>();
        for (String id : new String[]{"a", "b", "c", "d", "e"}) {
            MySubscribeEntity.DataBean bean = new MySubscribeEntity.DataBean();
            bean.setAppId(id);
            bean.setAppName(id);
            items.add(bean);
        }
        adapter.setItems(items);
        grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Measure and layout create the view holders; without them,
        // findViewHolderForAdapterPosition would return null and at() would give the callback
        // nothing.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // The callback reorders the items of the adapter it is given.
        callback = new SubscribeUpdateTouchCallback(adapter);
    }

    private RecyclerView.ViewHolder at(int position) {
        return grid.findViewHolderForAdapterPosition(position);
    }

    private String order() {
        StringBuilder ids = new StringBuilder();
        for (MySubscribeEntity.DataBean bean : adapter.getItems()) {
            ids.append(bean.getAppId());
        }
        return ids.toString();
    }

    @Test
    public void onlyItemsAfterTheFixedThreeCanBeDragged() {
        // Position 2 is the last fixed item, so its flags are zero.
        assertEquals(0, callback.getMovementFlags(grid, at(2)));
        // Drag in all four directions, 0 for swipe.
        int drag = ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        assertEquals(drag, callback.getMovementFlags(grid, at(3)));
    }

    @Test
    public void dragReordersOwnItemsButNeverOntoAFixedOne() {
        // Dropping e onto c is refused: the order is unchanged and moved stays false.
        assertFalse(callback.onMove(grid, at(4), at(2)));
        assertEquals("abcde", order());
        assertFalse(adapter.moved);

        // Dropping e onto d swaps them to abced and sets moved.
        assertTrue(callback.onMove(grid, at(4), at(3)));
        assertEquals("abced", order());
        assertTrue(adapter.moved);
    }
}
