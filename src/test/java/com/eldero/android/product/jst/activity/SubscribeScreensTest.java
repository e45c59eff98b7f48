/*
 * Checks the "my subscriptions" screen reached through the navigator's "subscribe" module and its
 * editor, with the server behind both. The first test adds a candidate app and saves it. It then
 * sees the app in my subscriptions and checks that opening the app passes its icon. The second
 * test deletes an app, discards the edit, then deletes it again and saves. Every editor is built
 * fresh, so the assertions read back what the server saved rather than what the screen still
 * holds. edit() and deleteFourth hold the steps the tests share.
 */
package com.eldero.android.product.jst.activity;

import static com.eldero.android.product.jst.TabsScreens.await;
import static com.eldero.android.product.jst.TabsScreens.click;
import static com.eldero.android.product.jst.TabsScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldero.android.product.R;
import com.eldero.android.product.jst.TabsScreens;
import com.eldero.android.product.jst.adapter.SubscribeUpdateTopAdapter;
import com.eldero.android.product.jst.bean.MySubscribeEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.TestServer;

/**
 * My subscriptions, reached through the navigator's "subscribe", and their editing: the first
 * three stay, the user's own apps follow them in the saved order.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeScreensTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void anAppAddedAndSavedShowsInMySubscriptions() throws Exception {
        JstScreens.signIn("user-jst-subscribe-add");
        SubscribeActivity mine = JstScreens.launch(JstScreens.navigate("{\"params\":{\"nativeModule\":\"subscribe\"}}"));
        await(mine.apps, "交通出行");
        mine.findViewById(R.id.update).performClick();
        SubscribeUpdateActivity edit = JstScreens.next(mine);
        // The editor loads asynchronously: wait for the four saved entries and for the candidate
        // "养老保险", whose list text ends in a newline.
        TestServer.await(() -> edit.topAdapter.getItemCount() == 4 && find(edit.list, "养老保险\n") != null);

        click(edit.list, "养老保险\n");
        // Clicking a candidate appends it to the top list, so the count goes from 4 to 5.
        assertEquals(5, edit.topAdapter.getItemCount());
        edit.save.performClick();
        TestServer.await(() -> ShadowToast.showedToast("保存成功"));
        // Moving the clock forward one second lets the editor's delayed close run after the
        // success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(edit.isFinishing());

        // Back on my subscriptions, wait until the reloaded list holds six entries.
        TestServer.await(() -> mine.topListAdapter.getItemCount() == 6);
        // Clicking "more" expands the list so the new app's row is shown and can be clicked.
        mine.findViewById(R.id.more).performClick();
        await(mine.top, "养老保险");
        click(mine.top, "养老保险");
        // The app's icon URL travels to the web page as the APP_ICON extra.
        assertEquals("https://portal.example/files/icon.png",
                TabsScreens.started(mine, JSTWebViewActivity.class).getStringExtra("APP_ICON"));
    }

    /**
     * Opens the editor directly, not through my subscriptions, and waits until at least the three
     * fixed entries have loaded.
     */
    private static SubscribeUpdateActivity edit() throws Exception {
        SubscribeUpdateActivity edit = JstScreens.launch(new Intent(RuntimeEnvironment.getApplication(), SubscribeUpdateActivity.class));
        TestServer.await(() -> edit.topAdapter.getItemCount() >= 3);
        return edit;
    }

    /**
     * Position 3 is the first of the user's own apps, since positions 0 to 2 hold the fixed three.
     * Idling first lets the RecyclerView lay out that holder.
     */
    private static void deleteFourth(SubscribeUpdateActivity edit) {
        shadowOf(Looper.getMainLooper()).idle();
        ((SubscribeUpdateTopAdapter.ViewHolder) edit.top.findViewHolderForAdapterPosition(3)).delete.performClick();
    }

    /** Leaving with unsaved edits asks first; saving with only the fixed three sends no app of the user's. */
    @Test
    public void discardKeepsTheOrderAndSavingOnlyTheFixedThreeKeepsJustThem() throws Exception {
        JstScreens.signIn("user-jst-subscribe-fixed");
        SubscribeUpdateActivity edit = edit();
        assertEquals(4, edit.topAdapter.getItemCount());
        deleteFourth(edit);
        // With an unsaved deletion, cancel asks for confirmation; the dialog's negative button
        // discards the edit and closes the editor.
        edit.cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.complat_dialog_negative).performClick();
        assertTrue(edit.isFinishing());
        // A new editor still shows 4 entries, which proves the discarded deletion never reached
        // the server.
        assertEquals(4, edit().topAdapter.getItemCount());

        edit = edit();
        deleteFourth(edit);
        assertEquals(3, edit.topAdapter.getItemCount());
        edit.save.performClick();
        TestServer.await(() -> ShadowToast.showedToast("保存成功"));
        // After saving with only the fixed three, a new editor loads exactly those names, in this
        // order.
        assertEquals(Arrays.asList("网上办事", "办件查询", "咨询投诉"), names(edit()));
    }

    /**
     * Reads the names of the top list's entries in adapter order.
     */
    private static List<String> names(SubscribeUpdateActivity edit) {
        List<String> names = new ArrayList<>();
        for (MySubscribeEntity.DataBean bean : edit.topAdapter.getItems()) {
            names.add(bean.getName());
        }
        return names;
    }
}
