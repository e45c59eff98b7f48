/*
 * Tests the DHLocation module against simulated GPS readings. distance answers how far the current
 * location is from a given point, as text such as "0.91km". currentLoaction answers the location's
 * latitude and longitude. Both answer only after a location update, so each call is followed by
 * simulateLocation and a wait for the answer.
 */
package com.eldero.android.weexlib.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GetLocationModuleTest {

    @Test
    public void currentPlaceAndDistanceToAPlaceAreAnswered() throws Exception {
        Application app = WeexPages.initEngine();
        // Both location permissions are granted so that the module may ask for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled, or the simulated location below would not be
        // delivered.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/map.js", "");

        // The target differs from the reading sent next only by 0.01 degree of longitude.
        List<Object> answers = WeexPages.call(page, "DHLocation", "distance", "[{\"latitude\":35.41,\"longitude\":116.59}]");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.41);
        here.setLongitude(116.60);
        shadowOf(locationManager).simulateLocation(here);
        TestServer.await(() -> !answers.isEmpty());

        // 0.01 degree of longitude at 35.41 N is about 0.91 km
        assertEquals("0.91km", ((Map<?, ?>) answers.get(0)).get("data"));

        List<Object> place = WeexPages.call(page, "DHLocation", "currentLoaction", null);
        // The same place is sent again with a time 1000 ms later, for the second request.
        here.setTime(here.getTime() + 1000);
        shadowOf(locationManager).simulateLocation(here);
        TestServer.await(() -> !place.isEmpty());

        Map<?, ?> data = (Map<?, ?>) ((Map<?, ?>) place.get(0)).get("data");
        // The coordinates come back as doubles equal to the simulated reading.
        assertEquals(35.41, data.get("latitude"));
        assertEquals(116.60, data.get("longitude"));
    }
}
