/*
 * Checks the DHLauncher module on a rendered WXPageActivity. checkInstalledApps gets one absent
 * package and the app's own package, and the test expects only the own package back under data.
 * launchApp on the absent package is expected to answer with the msg 未安装 (not installed).
 */
package com.eldero.android.weexlib.launcher;

import static org.junit.Assert.assertEquals;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LauncherModuleTest {

    @Test
    public void installedAppsAreTheListedOnesOnThePhone() {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/apps.js", "");
        String self = page.getPackageName();

        // The args are a JSON array whose single element is the list of package names. get(0)
        // reads the callback's first answer with no waiting, so the module has to answer
        // synchronously here, or get(0) throws on the empty list.
        Map<?, ?> installed = (Map<?, ?>) WeexPages.call(page, "DHLauncher", "checkInstalledApps",
                "[[\"com.example.absent\",\"" + self + "\"]]").get(0);
        assertEquals(Collections.singletonList(self), installed.get("data"));

        Map<?, ?> launch = (Map<?, ?>) WeexPages.call(page, "DHLauncher", "launchApp", "[\"com.example.absent\"]").get(0);
        assertEquals("未安装", launch.get("msg"));
    }
}
