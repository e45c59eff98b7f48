/*
 * Walks the start-up path the launcher takes. With the stored preferences set, SplashActivity is
 * built from the launcher intent. The main looper is then run past the splash delay so the splash
 * starts its next screen, and MainActivity is built from that intent. Each tab is selected in
 * turn, and the test waits, polling through the test server's await, until text from that
 * channel's page is laid out.
 */
package com.eldero.android.product.jst;

import static com.eldero.android.product.jst.TabsScreens.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.TestServer;

/**
 * The four tabs as the app reaches them: the launcher opens the main screen, whose tabs 0-3 show
 * the pages of the server's first four channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainTabsTest {

    @Test
    public void theMainScreenTheLauncherOpensShowsEachChannelsPageInItsTab() throws Exception {
        TestServer.start();
        // These are written before the splash screen is built, so it reads them when it starts.
        ConfigUtils.getInstance().put("agreePolicy", true);
        ConfigUtils.getInstance().put("isFirst", false);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Robolectric's main looper is paused, so the delayed start runs only once its clock moves
        // by the splash delay; without this, no intent would have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.SPLASH_DELAY_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();

        await(root, "政务服务大厅推出周末办");
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        tabs.getTabAt(1).select();
        await(root, "婚姻登记");
        tabs.getTabAt(2).select();
        await(root, "政策解读");
        tabs.getTabAt(3).select();
        await(root, "乡村振兴");
    }
}
