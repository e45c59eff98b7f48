/*
 * Walks the subscription flow across two screens. My list starts empty and opens the picker;
 * columns subscribed there in two classes show in my list without going back. A long-press dialog
 * then pins one, and a tap opens it through WrapFragmentActivity. Screens.launch and Screens.next
 * build each activity from the intent its predecessor recorded.
 */
package com.eldero.android.product.component.subscribe;

import static com.eldero.android.product.component.Screens.clickRow;
import static com.eldero.android.product.component.Screens.launch;
import static com.eldero.android.product.component.Screens.next;
import static com.eldero.android.product.component.Screens.text;
import static com.eldero.android.product.component.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.TestServer;

/**
 * Column subscriptions, opened as the mine page opens them for the user zhaoliu.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeScreensTest {

    /**
     * Waits for the column's row, clicks the action button in that row (the parent of the name
     * text), then waits until the row's second text reads as subscribed.
     */
    private static void subscribe(RecyclerView columns, String name) throws InterruptedException {
        TestServer.await(() -> texts(columns).contains(name));
        ((View) text(columns, name).getParent()).findViewById(R.id.subscribe_item_action).performClick();
        TestServer.await(() -> "已订阅".equals(texts((View) text(columns, name).getParent()).get(1)));
    }

    private static void longPress(ListView list, int position) {
        // Calls the listener directly, passing the position as both position and id. getChildAt
        // counts visible rows, so it matches the adapter position only while the list is scrolled
        // to the top.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
    }

    /**
     * Columns of two classes are subscribed and show in my list at once; pinning the second of
     * the two puts it first; a tap opens the column.
     */
    @Test
    public void subscribedColumnsArePinnedAndOpened() throws Exception {
        TestServer.start();
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeMyListActivity.launch(mine, "zhaoliu");
        SubscribeMyListActivity my = launch(SubscribeMyListActivity.class, next(mine));
        // The empty state appearing first shows the user starts with no subscriptions.
        TestServer.await(() -> my.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);

        my.findViewById(R.id.my_subscribe_add).performClick();
        SubscribeListActivity pick = launch(SubscribeListActivity.class, next(my));
        ListView classes = pick.findViewById(R.id.subscribe_classify_listview);
        RecyclerView columns = pick.findViewById(R.id.subscribe_info_listview);
        // The class list loads from the server; its first class is the one selected when the first
        // column is subscribed.
        TestServer.await(() -> texts(classes).contains("生活"));
        subscribe(columns, "要闻");
        clickRow(classes, "生活");
        subscribe(columns, "便民生活");

        ListView mySubscriptions = my.findViewById(R.id.my_subscribe_info_list);
        TestServer.await(() -> texts(mySubscriptions).contains("便民生活") && texts(mySubscriptions).contains("要闻"));
        List<String> before = texts(mySubscriptions);
        // The server's order of the two subscriptions is not fixed, so whichever comes later is
        // taken as the one to pin.
        String second = before.indexOf("要闻") < before.indexOf("便民生活") ? "便民生活" : "要闻";
        // The long press targets row 2, which the wait below expects to be the later of the two
        // subscriptions.
        longPress(mySubscriptions, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_stick).performClick();
        // Pinning has worked once that subscription's index is lower than the other's.
        TestServer.await(() -> {
            List<String> now = texts(mySubscriptions);
            return now.indexOf(second) >= 0 && now.indexOf(second) < now.indexOf(second.equals("要闻") ? "便民生活" : "要闻");
        });

        clickRow(mySubscriptions, second);
        // The tap starts WrapFragmentActivity, and the empty state has stayed hidden since
        // subscriptions exist.
        assertTrue(next(my).getComponent().getClassName().endsWith("WrapFragmentActivity"));
        assertEquals(View.GONE, my.findViewById(R.id.nodata_layout).getVisibility());
    }
}
