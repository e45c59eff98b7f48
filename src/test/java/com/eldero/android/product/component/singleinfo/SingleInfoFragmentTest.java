/*
 * Checks that a column of single-info type loads the info the server sends into a web view that is
 * added at runtime. The test builds a ResourceBean and lets WrapFragmentActivity.intent start the
 * screen from a plain host activity. It then rebuilds that screen from the intent the host
 * recorded, and waits for the server's answer before reading the HTML that Robolectric kept.
 */
package com.eldero.android.product.component.singleinfo;

import static com.eldero.android.product.component.Screens.launch;
import static com.eldero.android.product.component.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TestServer;

/**
 * A column of single-info type, opened as the tab pages open a column.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleInfoFragmentTest {

    /** The column's info is shown in a web view, its title above its content. */
    @Test
    public void theColumnsInfoIsShownAsAPage() throws Exception {
        // The server has to be up before the screen launches, because the column's content is
        // requested while the screen is set up.
        TestServer.start();
        ResourceBean column = new ResourceBean();
        column.setResourceid("r_policy");
        column.setResourcename("政策解读");
        column.setResourcetype("2");
        column.setShowtype("3");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        WrapFragmentActivity.intent(tab, column);
        WrapFragmentActivity page = launch(WrapFragmentActivity.class, next(tab));
        ViewGroup holder = page.findViewById(R.id.webview_linearlayout);
        // The web view is added to the holder only once the answer arrives, so the test polls for
        // exactly one child instead of reading at once.
        TestServer.await(() -> holder.getChildCount() == 1);
        String html = shadowOf((WebView) holder.getChildAt(0)).getLastLoadDataWithBaseURL().data;
        int title = html.indexOf("一图读懂新版医保报销政策");
        // The title must be present and must come before the body text; a missing title gives
        // indexOf -1, which fails the first half of the check.
        assertTrue(title >= 0 && title < html.indexOf("门诊报销比例提高。"));
        // The no-data view stays hidden, so the screen took the content path and not its empty
        // state.
        assertEquals(View.GONE, page.findViewById(R.id.nodata_exp).getVisibility());
    }
}
