/*
 * Checks LauncherPlugin's package lookup and app launch against a package registered on the shadow
 * PackageManager. One package is installed with a main activity that has a MAIN/LAUNCHER filter; a
 * second name is never installed, so each plugin action is seen answering for both a present and
 * an absent app.
 */
package com.eldero.android.jssdklib.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.PageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LauncherPluginTest {

    @Test
    public void installedAppsAreFoundAndLaunched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo bus = new PackageInfo();
        bus.packageName = "com.example.bus";
        packages.installPackage(bus);
        ComponentName main = new ComponentName("com.example.bus", "com.example.bus.Main");
        // Registering the activity and its launcher filter lets a launch intent for the package
        // resolve to the Main component.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        PageBridge bridge = PageBridge.openPage("https://portal.example/apps/sb/index.html");

        // The argument array holds one element, itself an array of package names; only installed
        // names are echoed back.
        assertEquals("OK:{\"installed\":[\"com.example.bus\"]}", bridge.await(bridge.exec("LauncherPlugin",
                "checkInstalledApps", "[[\"com.example.none\",\"com.example.bus\"]]")));
        assertEquals("OK:{\"result\":true}", bridge.await(bridge.exec("LauncherPlugin", "launchApp", "[\"com.example.bus\"]")));
        // The started activity is read from the application shadow, since the launch goes through
        // the app rather than the page's host.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        // An uninstalled package answers with result false instead of an error.
        assertEquals("OK:{\"result\":false}", bridge.await(bridge.exec("LauncherPlugin", "launchApp", "[\"com.example.none\"]")));
    }
}
