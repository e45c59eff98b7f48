/*
 * Checks the star on a light app's page against the test server. A saved user with only a uuid
 * counts as logged in, and a subscriber on the RxBus "collect" tag records every event the page
 * sends. The page is started through intentActivity, the way an app grid starts it, and then built
 * from the intent that was sent. Each tap on the star flips its selected state once the server
 * answers and sends one event; after the session is cleared, a tap starts the Weex login page
 * instead.
 */
package com.eldero.android.product.component.lightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.eldero.android.complat.utils.SessionUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.TestServer;

/**
 * A light app opened from a tab's app grid: its star collects and uncollects it on the server and
 * tells the favourites ("collect"); without a login the star opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWebviewActivityTest {

    @Test
    public void theStarCollectsAndUncollectsTheApp() throws Exception {
        TestServer.start();
        UserInfoBean user = new UserInfoBean();
        user.setUuid("app-fan");
        new UserModel().saveUser(user);
        // Every object posted under "collect" is added here, so its size counts the events the
        // star sent.
        List<Object> told = new ArrayList<>();
        RxBus.getInstance().observeTag("collect").subscribe(told::add);

        LightAppBean app = new LightAppBean();
        app.setAppid("a_gjj");
        app.setAppname("公积金");
        app.setUrl("https://portal.example/apps/gjj/index.html");
        AppWebviewActivity.intentActivity(Robolectric.setupActivity(Activity.class), app.getUrl(), app.getAppname(),
                "", "", app.getAppid(), app.getAppname(), "", app);
        // The activity is built from the intent intentActivity started, so it gets the same extras
        // an app grid passes.
        AppWebviewActivity page = Robolectric.buildActivity(AppWebviewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View star = page.findViewById(R.id.top_collect_iv);
        // The app has not been collected yet, so the star starts unselected.
        assertFalse(star.isSelected());

        star.performClick();
        // A first tap collects: the star turns selected and exactly one event has been sent.
        TestServer.await(() -> star.isSelected() && told.size() == 1);
        star.performClick();
        // A second tap uncollects, deselects the star and sends a second event.
        TestServer.await(() -> !star.isSelected() && told.size() == 2);

        // Clearing the session logs the user out, so the next tap asks for a login instead of
        // calling the server.
        SessionUtils.clear();
        star.performClick();
        assertEquals(WXPageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
