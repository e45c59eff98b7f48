/*
 * Calls ListIntentMethod.openInfoItem with InfoBeans that differ in infotype and takes the next
 * intent started on the application. Type 4 opens the photo browser and type 5 a web view with the
 * info's url. Type 7 opens a map, a street view when poitype is 3, and nothing without a location.
 * Types 8 and 9 open the wrap activity with topic types 2 and 1, and an empty type opens an
 * article. Last, an ArticleActivity built from a type 6 intent is searched for its video player to
 * check the address it plays.
 */
package com.eldero.android.product.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;
import server.TestServer;

/**
 * An info item opens by its type, as the lists, the favourites and the Weex navigator open it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListIntentMethodTest {

    /**
     * Host activity passed to openInfoItem, created once per test instance.
     */
    private final Activity list = Robolectric.setupActivity(Activity.class);

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        assertEquals(PhotoBrowseActivity.class.getName(), open(info("4")).getComponent().getClassName());
        Intent web = open(info("5"));
        assertEquals(JSTWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/v/1.mp4", web.getStringExtra("URL"));

        InfoBean map = info("7");
        // Type 7 needs a location, given as a coordinate pair string.
        map.setPoilocation("116.39,39.91");
        assertEquals(LBSMapActivity.class.getName(), open(map).getComponent().getClassName());
        // With poitype 3, the same location opens street view instead.
        map.setPoitype("3");
        assertEquals(LBSStreetActivity.class.getName(), open(map).getComponent().getClassName());
        map.setPoilocation("");
        // An empty location starts no intent, so next() returns null.
        ListIntentMethod.openInfoItem(list, map, "");
        assertNull("a map item without a place opens nothing", next());

        Intent topic = open(info("8"));
        // The topic bundle carries topic type 2 and the info's zname.
        assertEquals(2, topic.getBundleExtra(WrapFragmentActivity.BUNDLE_ZT).getInt(WrapFragmentActivity.TYPE));
        assertEquals("营商环境", topic.getBundleExtra(WrapFragmentActivity.BUNDLE_ZT).getString(WrapFragmentActivity.ZT_NAME));
        assertEquals(1, open(info("9")).getBundleExtra(WrapFragmentActivity.BUNDLE_ZT).getInt(WrapFragmentActivity.TYPE));

        Intent article = open(info(""));
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // An empty type leaves INFO_TYPE unset on the article intent.
        assertNull(article.getStringExtra("INFO_TYPE"));

        // A video article plays the info's address, its picture as the cover.
        TestServer.start();
        // The type 6 intent is fed straight into a real ArticleActivity so its player can be
        // found.
        ArticleActivity video = Robolectric.buildActivity(ArticleActivity.class, open(info("6"))).setup().get();
        JZVideoPlayerStandard player = find(video.getWindow().getDecorView());
        // The player is waited on until it turns visible before its data source is read.
        TestServer.await(() -> player.getVisibility() == View.VISIBLE);
        assertEquals("https://portal.example/v/1.mp4", JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
    }

    private static InfoBean info(String type) {
        InfoBean info = new InfoBean();
        info.setTitleid("i_1");
        info.setResourceId("r_news");
        info.setTitle("我市优化营商环境新举措发布");
        info.setUrl("https://portal.example/v/1.mp4");
        info.setImageurl("https://portal.example/files/pic_middle.png");
        info.setZtid("zt_1");
        info.setZname("营商环境");
        info.setInfotype(type);
        return info;
    }

    /**
     * Each open starts one intent and takes it off the queue, so later checks see only their own.
     */
    private Intent open(InfoBean info) {
        ListIntentMethod.openInfoItem(list, info, "");
        return next();
    }

    private static Intent next() {
        // Intents are taken from the application's shadow queue; each call removes the one it
        // returns, or gives null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search of the view tree that returns the first video player found, or null.
     */
    private static JZVideoPlayerStandard find(View view) {
        if (view instanceof JZVideoPlayerStandard) {
            return (JZVideoPlayerStandard) view;
        }
        // The loop condition checks for ViewGroup, so a leaf view that isn't a player falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            JZVideoPlayerStandard found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
