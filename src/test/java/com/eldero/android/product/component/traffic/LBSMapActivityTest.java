/*
 * Drives the map and street-view screens the way a list item does: each static launch starts a
 * screen from a plain activity, and mapIntentOf builds the started screen, taps its open button
 * and returns the ACTION_VIEW intent that tap started. Both checks rely on getNextStartedActivity
 * handing out started intents in order, so each launch must be followed by exactly one mapIntentOf
 * call.
 */
package com.eldero.android.product.component.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.eldero.android.product.R;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A map item ("longitude,latitude"), opened as ListIntentMethod opens it: the map screen hands the
 * place to the device's map app, the street view (map type "3") its panorama.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LBSMapActivityTest {

    @Test
    public void navigationAndStreetViewGoToTheMapApp() {
        Activity list = Robolectric.setupActivity(Activity.class);
        // Longitude comes first here and latitude first in the URI: 116.39 and 39.91 become
        // geo:39.91,116.39, with the place name URL-encoded in the query.
        LBSMapActivity.launch(list, "116.39", "39.91", "市民中心", "");
        assertEquals("geo:39.91,116.39?q=39.91,116.39(" + android.net.Uri.encode("市民中心") + ")", mapIntentOf(list).getDataString());

        LBSStreetActivity.launch(list, 116.39, 39.91, "");
        assertEquals("google.streetview:cbll=39.91,116.39", mapIntentOf(list).getDataString());
    }

    private static Intent mapIntentOf(Activity list) {
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class is found by name from the intent's component, so one helper serves both
        // screens.
        Activity map = Robolectric.buildActivity((Class<? extends Activity>) pageClass(page), page).setup().get();
        map.findViewById(R.id.lbs_open_tv).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    @SuppressWarnings("unchecked")
    private static Class<?> pageClass(Intent page) {
        try {
            return Class.forName(page.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
