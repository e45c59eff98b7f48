/*
 * Drives LocationHelper with Robolectric's location manager and collects the Messages it sends to
 * a main-thread handler. A GPS fix must arrive as one MSG_LOCATION whose bundle holds the
 * coordinates and the address keys, and it must cancel the timeout. With no enabled provider,
 * MSG_TIMEOUT follows once TIMEOUT_MS passes. getDistance is checked to be in kilometres.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationHelperTest {

    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Copied because the looper recycles a Message once handleMessage returns, which would
            // clear what and data before the asserts read them.
            Message copy = Message.obtain(msg);
            received.add(copy);
        }
    };
    private LocationManager locationManager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        // Both location permissions are granted up front, so permission checks pass in every test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void fixIsReportedAsALocationMessageWithTheKeysTheBridgesRead() throws Exception {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationHelper helper = new LocationHelper(handler);
        helper.start();

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(36.65);
        location.setLongitude(117.12);
        shadowOf(locationManager).simulateLocation(location);
        // Polls for up to 100 rounds of 20 ms, idling the main looper each time, since the fix may
        // reach the handler through it.
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, received.size());
        Message msg = received.get(0);
        assertEquals(LocationHelper.MSG_LOCATION, msg.what);
        assertEquals(36.65, msg.getData().getDouble("latitude"), 1e-9);
        assertEquals(117.12, msg.getData().getDouble("longitude"), 1e-9);
        // Only presence is checked here: the address fields must be non-null strings, whatever
        // their contents.
        for (String key : new String[]{"addrStr", "province", "city", "district"}) {
            assertTrue(key, msg.getData().getString(key) != null);
        }

        // One millisecond past TIMEOUT_MS is enough for any timeout still pending to fire.
        ShadowLooper.idleMainLooper(LocationHelper.TIMEOUT_MS + 1, TimeUnit.MILLISECONDS);
        assertEquals("no timeout after a fix", 1, received.size());
    }

    @Test
    public void noFixWithinTheTimeoutGivesATimeoutMessage() {
        new LocationHelper(handler).start();
        ShadowLooper.idleMainLooper(LocationHelper.TIMEOUT_MS + 1, TimeUnit.MILLISECONDS);
        assertEquals(1, received.size());
        assertEquals(LocationHelper.MSG_TIMEOUT, received.get(0).what);
    }

    @Test
    public void distanceIsInKilometres() {
        double km = new LocationHelper(handler).getDistance(36.0, 117.0, 37.0, 117.0);
        // One degree of latitude is about 40 000 km / 360 ≈ 111 km, and the tolerance of 1 accepts
        // results from 110 to 112.
        assertEquals(111, km, 1);
    }
}
