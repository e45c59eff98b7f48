/*
 * Checks that MineEmptyActivity shows in its top bar the title it was started with: start sends
 * the intent, the activity is built from that intent, and titleOf reads the bar's first text view.
 */
package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The empty titled page: started with its title, shows it in the top bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineEmptyActivityTest {

    @Test
    public void showsTheTitleItWasStartedWith() {
        MineEmptyActivity.start(Robolectric.setupActivity(Activity.class), "我的证照");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building from the intent that start sent gives the page the same title extra.
        MineEmptyActivity page = Robolectric.buildActivity(MineEmptyActivity.class, intent).setup().get();
        JmTopBar topBar = page.findViewById(R.id.top_toolbar);
        assertEquals("我的证照", titleOf(topBar));
    }

    /**
     * Returns the text of the top bar's first direct TextView child, or null if the bar has none.
     */
    private static String titleOf(JmTopBar topBar) {
        for (int i = 0; i < topBar.getChildCount(); i++) {
            if (topBar.getChildAt(i) instanceof TextView) {
                return ((TextView) topBar.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }
}
