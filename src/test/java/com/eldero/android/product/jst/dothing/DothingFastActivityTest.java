/*
 * Starts the fast-matters screen through DothingFastActivity.intentActivity and checks that its
 * list fills with the four matters the server returns, with the expected first title.
 */
package com.eldero.android.product.jst.dothing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TestServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DothingFastActivityTest {

    /**
     * Runs once for the whole class, because the single test needs only the server to be up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void listsTheMattersTheServerAnswers() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DothingFastActivity.intentActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        DothingFastActivity screen = Robolectric.buildActivity(DothingFastActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.dothinglist);
        // The adapter's count includes the ListView's header and footer views, so both are
        // subtracted to count only the data rows.
        TestServer.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
        // The first data row comes right after the headers, so its position equals the header
        // count.
        TextView first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.dothing_item_title);
        assertEquals("城乡居民养老保险参保登记", first.getText().toString());
    }
}
