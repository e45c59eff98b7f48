/*
 * These tests check that opening a web app or a news item is recorded. A page is opened and closed
 * through the navigator, then the history screen or the footprints screen is built and searched by
 * text for it. History items reopen their URL on a tap and go away after a long press and the
 * dialog's confirm. Footprints keep apps and news on separate pages of a ViewPager.
 */
package com.eldero.android.product.jst.activity;

import static com.eldero.android.product.jst.TabsScreens.await;
import static com.eldero.android.product.jst.TabsScreens.click;
import static com.eldero.android.product.jst.TabsScreens.find;
import static com.eldero.android.product.jst.TabsScreens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.component.Screens;
import com.eldero.android.product.jst.TabsScreens;
import com.eldero.android.product.jst.home.JstHomeFragment;
import com.eldero.android.product.jst.zuji.ZujiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

/**
 * What a user opened comes back: the browsing history the navigator's "history" opens, and the
 * footprints (apps and news).
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintsTest {

    /**
     * A web link with its icon, in the JSON the navigator takes; opening it starts
     * JSTWebViewActivity at its url.
     */
    private static final String APP = "{\"title\":\"社保查询\",\"url\":\"https://portal.example/apps/sb/index.html\","
            + "\"params\":{\"linkType\":\"web\",\"appid\":\"a_sb\",\"icon\":\"https://portal.example/files/icon.png\"}}";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Like TabsScreens.click, but climbs from the text's view to the nearest long-clickable
     * ancestor.
     */
    private static void longPress(View root, String text) {
        View view = find(root, text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
    }

    @Test
    public void anAppOpenedWithItsIconIsInTheHistoryAndLeavesItOnDelete() throws Exception {
        // Each test signs in with its own user id, so the two tests record under different users.
        JstScreens.signIn("user-jst-history");
        JSTWebViewActivity page = JstScreens.launch(JstScreens.navigate(APP));
        page.finish();

        HistoryActivity history = JstScreens.launch(JstScreens.navigate("{\"params\":{\"nativeModule\":\"history\"}}"));
        View list = history.findViewById(R.id.recycler_view);
        await(list, "社保查询");
        click(list, "社保查询");
        assertEquals("https://portal.example/apps/sb/index.html", started(history, JSTWebViewActivity.class).getStringExtra("URL"));

        longPress(list, "社保查询");
        ShadowDialog.getLatestDialog().findViewById(R.id.complat_dialog_positive).performClick();
        // Lets the main looper run what the delete posted before the empty view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void footprintsShowTheAppsAndNewsTheUserOpened() throws Exception {
        JstScreens.signIn("user-jst-footprints");
        JstScreens.launch(JstScreens.navigate(APP)).finish();
        JstHomeFragment home = JstHomeFragment.newInstance("ch_home");
        Activity tab = TabsScreens.show(home);
        TestServer.await(() -> Screens.texts(home.getView()).contains("政务服务大厅推出周末办"));
        click(home.getView(), "政务服务大厅推出周末办");
        // Takes the screen the news tap started.
        JstScreens.next(tab);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZujiActivity.start(host, "user-jst-footprints");
        ZujiActivity zuji = JstScreens.next(host);
        View pages = zuji.findViewById(R.id.viewpager);
        await(pages, "社保查询");
        ((ViewPager) pages).setCurrentItem(1);
        await(pages, "政务服务大厅推出周末办");
    }
}
