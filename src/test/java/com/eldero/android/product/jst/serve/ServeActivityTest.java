/*
 * Opens ServeActivity for channel ch_serve with a title extra and checks that the channel's only
 * app column becomes a single tab. Tapping an app in the grid starts AppWebviewActivity with that
 * app's URL and APP_ID. TabsScreens.await waits for text to appear, and started returns the intent
 * of the activity launched last.
 */
package com.eldero.android.product.jst.serve;

import static com.eldero.android.product.jst.TabsScreens.await;
import static com.eldero.android.product.jst.TabsScreens.started;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.jst.TabsScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * "全部服务"/"更多" of the services tab: every app column of the channel as a tab over one list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServeActivityTest {

    @Test
    public void eachAppColumnIsATabAndARowWhoseAppsOpenTheirPages() throws Exception {
        TabsScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServeActivity.class)
                .putExtra(ServeActivity.CHANNEL_ID, "ch_serve").putExtra(ServeActivity.RESOURCENAME, "办事服务");
        ServeActivity screen = Robolectric.buildActivity(ServeActivity.class, intent).setup().get();
        // The app name appearing marks the moment the columns have loaded from the server.
        await(screen.getWindow().getDecorView(), "户籍办理");

        TabLayout tabs = screen.findViewById(R.id.column_tl);
        assertEquals(1, tabs.getTabCount());
        GridView grid = screen.findViewById(R.id.serve_grid);
        // Position 2 is the third app in the grid's adapter; the item is checked by name before it
        // is clicked.
        int position = 2;
        assertEquals("企业开办", ((LightAppBean) grid.getAdapter().getItem(position)).getAppname());
        // The click passes the same value as position and id, the same way a real tap on that cell
        // would.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent app = started(screen, AppWebviewActivity.class);
        assertEquals("https://portal.example/apps/s3/index.html", app.getStringExtra("URL"));
        assertEquals("a_s3", app.getStringExtra(AppWebviewActivity.APP_ID));
    }
}
