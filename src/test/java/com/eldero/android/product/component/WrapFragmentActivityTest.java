/*
 * Drives WrapFragmentActivity the way other screens start it. Each static start method is called
 * from a plain host activity, and the intent it records is taken back from the application's
 * shadow and used to build the wrapper. The test then checks the fragment that landed in wrap_fl.
 * One test covers a channel page, which becomes a Weex page fragment whose bundle URL is built
 * from the channel, and a pushed topic page, whose tabs come from the test server and whose back
 * press leads to the main screen. The other test feeds columns of different resource and show
 * types, checks which list fragment each one gets, and taps rows to see what they open.
 */
package com.eldero.android.product.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.jst.TabsScreens;
import com.eldero.android.weexlib.intent.WXPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

/**
 * The wrapper screen with a channel, topic or column page, each column page chosen by the
 * column's type, as the channel list, the topics, the navigator and the column lists open them.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapFragmentActivityTest {

    /**
     * A bare host activity. Its starts are recorded by Robolectric and read back through next().
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built, because the pages request their data as soon as they
        // are set up.
        TestServer.start();
        from = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void channelAndTopicPagesOpenAndAPushedTopicGoesBackHome() throws Exception {
        // The channel carries an id, a name and an offline Weex base. startChannelPage only
        // records an intent, which open() then turns into a running wrapper.
        ChannelBean channel = new ChannelBean();
        channel.setId("ch_news");
        channel.setName("资讯");
        channel.setWeexOffline("https://portal.example/weex/");
        WrapFragmentActivity.startChannelPage(from, channel);
        Fragment page = shown(open());
        assertTrue(page instanceof WXPageFragment);
        // The bundle URL is the offline base plus a fixed template path. The channel id and the
        // name, URL-encoded, are its query parameters.
        assertEquals("https://portal.example/weex/JMP_JIM/views/product_common_template/layout.js?channelid=ch_news&VIEW_TITLE=%E8%B5%84%E8%AE%AF",
                page.getArguments().getString("WeexBundle"));

        // A topic opened with the push marker, as the test's name says. Its back press is checked
        // at the end.
        WrapFragmentActivity.startZtPage(from, "ch_news", "资讯专题", 1, "push");
        WrapFragmentActivity topic = open();
        ColumnScrollFragment tabs = (ColumnScrollFragment) shown(topic);
        TabLayout tabLayout = tabs.getView().findViewById(R.id.column_tl);
        // The tabs fill in only after the server answers, so the test waits for all three before
        // reading the second title.
        TestServer.await(() -> tabLayout.getTabCount() == 3);
        assertEquals("政策解读", tabLayout.getTabAt(1).getText().toString());
        // The first tab's page must be an info list.
        assertTrue(tabs.getChildFragmentManager().getFragments().get(0) instanceof InfoListNewFragment);
        tabs.getView().findViewById(R.id.column_more_iv).performClick();
        // The more button commits the column manager as a fragment transaction. Idling the main
        // looper runs it before the manager is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topic.getSupportFragmentManager().findFragmentByTag("managerColumn").isAdded());

        // Back on this pushed topic must start the main activity, checked by class name as a
        // string, and must finish the topic itself.
        topic.onBackPressed();
        assertEquals("com.eldero.android.product.appproject.main.MainActivity", next().getComponent().getClassName());
        assertTrue(topic.isFinishing());
    }

    @Test
    public void aColumnPageFollowsTheColumnsType() throws Exception {
        // A multi-level column: its sub-columns, one with columns of its own opening the next level.
        WrapFragmentActivity.startColumnPage(from, column("r_dothing", "1", "1"));
        ColumnMultiFragment multi = (ColumnMultiFragment) shown(open());
        RecyclerView rows = multi.getView().findViewById(R.id.column_rv);
        // The two sub-columns arrive asynchronously. layout then makes the RecyclerView bind
        // holders, so position 0 has a view to click.
        TestServer.await(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first sub-column has columns of its own, so its row opens the next level in
        // ColumnMultiActivity.
        assertEquals(ColumnMultiActivity.class.getName(), next().getComponent().getClassName());

        // An info list with a banner of its pictured infos; an info opens from the list.
        WrapFragmentActivity.startColumnPage(from, column("r_news", "2", "2"));
        InfoListBannerNewFragment infos = (InfoListBannerNewFragment) shown(open());
        RecyclerView list = infos.getView().findViewById(R.id.infolist_rv);
        // Four rows are awaited before laying out. Tapping row 1 must start ArticleActivity.
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent article = next();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());

        // Sub-columns each over its infos, as a list (1/2) or as cards (1/3); infos as cards (2/4).
        Object[][] cases = {{"r_zt", "1", "2", ColumnInfoListFragment.class, "专题简报第一期"},
                {"r_zt", "1", "3", CardInfoListFragment.class, "专题简报第一期"},
                {"r_news", "2", "4", InfoListStaggeredFragment.class, "社保卡可在手机上挂失"}};
        // Each case holds the column id, the resource type, the show type, the fragment class
        // expected in wrap_fl, and a title that must appear in that list.
        for (Object[] c : cases) {
            WrapFragmentActivity.startColumnPage(from, column((String) c[0], (String) c[1], (String) c[2]));
            Fragment page = shown(open());
            assertEquals(c[3], page.getClass());
            RecyclerView rv = page.getView().findViewById(R.id.infolist_rv);
            // Layout runs inside the wait, so rows the adapter got since the last check are bound
            // before TabsScreens.find looks for the title.
            TestServer.await(() -> {
                layout(rv);
                return TabsScreens.find(rv, (String) c[4]) != null;
            });
        }
    }

    /**
     * The id is used for both constructor arguments. Only the resource type and show type vary
     * between the cases above.
     */
    private static ResourceBean column(String id, String type, String showType) {
        ResourceBean bean = new ResourceBean(id, id);
        bean.setResourcetype(type);
        bean.setShowtype(showType);
        return bean;
    }

    /**
     * Builds the wrapper from the next recorded start, then creates, starts and resumes it.
     */
    private static WrapFragmentActivity open() {
        return Robolectric.buildActivity(WrapFragmentActivity.class, next()).setup().get();
    }

    /**
     * The fragment the wrapper placed in its wrap_fl container.
     */
    private static Fragment shown(WrapFragmentActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.wrap_fl);
    }

    /**
     * Each call removes the next started intent from the application's queue. Every start must
     * therefore be read exactly once, in order, or later reads get the wrong intent.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A fixed 1080 by 1920 layout. Without it, findViewHolderForAdapterPosition returns null,
     * because no holders have been laid out.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }
}
