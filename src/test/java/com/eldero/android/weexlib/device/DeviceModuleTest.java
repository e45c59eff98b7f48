/*
 * Checks two answers from the DHDevice module. deviceUUID must echo the ANDROID_ID setting.
 * networkStatus must report "wifi" for a connected Wi-Fi network and "none" when there is no
 * active network.
 */
package com.eldero.android.weexlib.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceModuleTest {

    private static Object data(WXPageActivity page, String method) {
        // Calls a method with no arguments and returns the "data" of its first answer.
        return ((Map<?, ?>) WeexPages.call(page, "DHDevice", method, null).get(0)).get("data");
    }

    @Test
    public void pageGetsTheDeviceIdAndTheNetworkItIsOn() {
        Application app = WeexPages.initEngine();
        // The ID is set before the page opens, through the same content resolver the app uses.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/about.js", "");

        assertEquals("a1b2c3d4e5f60718", data(page, "deviceUUID"));
        assertEquals("wifi", data(page, "networkStatus"));
        // The network is changed after the page opened, so "none" proves networkStatus is read
        // afresh on each call.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", data(page, "networkStatus"));
    }
}
