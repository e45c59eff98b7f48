/*
 * Shows ServeFragment for channel ch_serve in a host activity and taps its items, checking which
 * screen each tap starts and with which extras. A second test calls showHomePage directly with a
 * banner that has no infos and an app column that has no apps, and expects the page to redraw from
 * that list. TabsScreens supplies the find, click, await and started helpers used on the view
 * tree.
 */
package com.eldero.android.product.jst.serve;

import static com.eldero.android.product.jst.TabsScreens.await;
import static com.eldero.android.product.jst.TabsScreens.carries;
import static com.eldero.android.product.jst.TabsScreens.click;
import static com.eldero.android.product.jst.TabsScreens.find;
import static com.eldero.android.product.jst.TabsScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.jst.TabsScreens;
import com.eldero.android.product.jst.user.JsbUserWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The services tab (MainActivity tab 1) on the stand-in server's channel ch_serve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1200dp")
public class ServeFragmentTest {

    @Test
    public void columnsShowTheirFirstFourAppsAndItemsOpenTheirScreens() throws Exception {
        TabsScreens.start();
        ServeFragment tab = ServeFragment.newInstance("ch_serve");
        FragmentActivity host = TabsScreens.show(tab);
        View root = tab.getView();
        // The fourth app is shown but a later app of the same column is not, so each column shows
        // at most its first four apps.
        await(root, "婚姻登记");
        assertNull(find(root, "户籍办理"));

        // An app item opens the web page screen with the app's URL and id.
        click(root, "不动产登记");
        Intent app = started(host, AppWebviewActivity.class);
        assertEquals("https://portal.example/apps/s2/index.html", app.getStringExtra("URL"));
        assertEquals("a_s2", app.getStringExtra(AppWebviewActivity.APP_ID));
        // A notice item opens WrapFragmentActivity, passing its ResourceBean as a parcelable
        // inside the column bundle.
        click(root, "不动产登记窗口调整办公时间");
        ResourceBean notice = started(host, WrapFragmentActivity.class).getBundleExtra(WrapFragmentActivity.BUNDLE_COLUMN)
                .getParcelable(WrapFragmentActivity.COLUMN_ENTITY);
        assertEquals("r_serve_notice", notice.getResourceId());
        // "全部服务" passes the channel and this column's name, while "更多" passes the name of another
        // column.
        click(root, "全部服务");
        Intent all = started(host, ServeActivity.class);
        assertEquals("ch_serve", all.getStringExtra(ServeActivity.CHANNEL_ID));
        assertEquals("服务推荐", all.getStringExtra(ServeActivity.RESOURCENAME));
        click(root, "更多");
        assertEquals("办事服务", started(host, ServeActivity.class).getStringExtra(ServeActivity.RESOURCENAME));
        // The robot image opens the user web view, with the builder page URL among its extras.
        root.findViewById(R.id.robot_image).performClick();
        assertTrue(carries(started(host, JsbUserWebviewActivity.class).getExtras(),
                "http://203.0.113.10:8090/jmopen/webapp/html5/builder/index.html?areacode=370800"));
    }

    @Test
    public void aBannerWithoutInfosAndAColumnWithoutAppsStillShowThePage() throws Exception {
        TabsScreens.start();
        ServeFragment tab = ServeFragment.newInstance("ch_serve");
        TabsScreens.show(tab);
        await(tab.getView(), "婚姻登记");
        // A banner (resource type 2, common type 7) with no info items, followed by an app column
        // (type 3) with no apps.
        ResourceBean banner = new ResourceBean("r_banner", "轮播");
        banner.setResourceType("2");
        banner.setCommonType("7");
        ResourceBean apps = new ResourceBean("r_apps", "便民服务");
        apps.setResourceType("3");
        tab.showHomePage(Arrays.asList(banner, apps));
        // The new column name appears and the old app is gone, so the page was rebuilt from the
        // new list alone.
        await(tab.getView(), "便民服务");
        assertNull(find(tab.getView(), "婚姻登记"));
    }
}
