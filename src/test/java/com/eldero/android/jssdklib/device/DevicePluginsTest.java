/*
 * Exercises the device plugins through a PageBridge: location and distance answers come from a GPS
 * fix simulated on the shadow LocationManager, and network type and device id come from the
 * platform. A location call is made first, and only then is a fix supplied, so each call waits for
 * the fix that follows it. Answers arrive as "OK:" or "ERROR:" strings from await.
 */
package com.eldero.android.jssdklib.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.jssdklib.PageBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DevicePluginsTest {

    private static final String PAGE = "https://portal.example/apps/sb/index.html";

    private LocationManager locationManager;
    private PageBridge bridge;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        bridge = PageBridge.openPage(PAGE);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location permissions are not granted here; the location test grants them itself before
        // calling the plugin.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Simulates one GPS fix, which every pending location call in the test depends on.
     */
    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The main looper is drained first, so whatever the plugin queued on the main thread has
        // run before the fix is delivered to listeners.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(location);
    }

    @Test
    public void locationAndDistanceComeFromTheDevicesFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        String where = bridge.exec("GetLocationPlugin", "getLocation", "[]");
        fix(35.41, 116.59);
        // substring(3) drops the "OK:" prefix so the rest parses as JSON; address, city and region
        // keys must be present even though only coordinates were simulated.
        JSONObject location = new JSONObject(bridge.await(where).substring(3));
        assertEquals(35.41, location.getDouble("latitude"), 1e-9);
        assertEquals(116.59, location.getDouble("longitude"), 1e-9);
        assertTrue(location.has("detailAddress") && location.has("cityName") && location.has("region"));

        // The target is one degree of latitude north of the fix at the same longitude, which the
        // plugin reports as 110.96km.
        String distance = bridge.exec("GetLocationPlugin", "getDistance", "[\"36.41,116.59\"]");
        fix(35.41, 116.59);
        assertEquals("OK:110.96km", bridge.await(distance));

        // A target without a comma-separated longitude yields an error answer rather than a
        // distance.
        String badTarget = bridge.exec("GetLocationPlugin", "getDistance", "[\"36.41\"]");
        fix(35.41, 116.59);
        assertEquals("ERROR:目标经纬度有误", bridge.await(badTarget));
    }

    @Test
    public void networkTypeAndDeviceIdAreReported() throws Exception {
        // The expected value is read from NetworkUtils itself, so the plugin must report exactly
        // what that utility returns.
        assertEquals("OK:" + NetworkUtils.getNetworkType(), bridge.await(bridge.exec("NetworkTypePlugin", "getNetworkType", "[]")));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a");
        assertEquals("OK:5f2c9a", bridge.await(bridge.exec("UUIDPlugin", "getUUID", "[]")));
        // Action names are matched case-sensitively: "getUuid" is not "getUUID" and is rejected.
        assertEquals("ERROR:Invalid action", bridge.await(bridge.exec("UUIDPlugin", "getUuid", "[]")));
    }
}
