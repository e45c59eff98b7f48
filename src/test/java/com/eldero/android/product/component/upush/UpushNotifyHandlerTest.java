package com.eldero.android.product.component.upush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.common.PushInitializer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

/**
 * A tapped push notification, taken by the handler push's start sets, reaches MainActivity as
 * its onNewIntent reads it, and opens its page when it starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UpushNotifyHandlerTest {

    @Test
    public void aTappedMessageOpensMainActivityWithItsUrl() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PushInitializer.initUmeng(app); // as SplashActivity does once the policy is agreed to
        UMessage msg = new UMessage();
        msg.extra.put("url", "https://portal.example/apps/sb/index.html");
        PushAgent.getInstance(app).tapNotification(msg);
        Intent withUrl = shadowOf(app).getNextStartedActivity();
        assertEquals("com.eldero.android.product.appproject.main.MainActivity", withUrl.getComponent().getClassName());
        Bundle bundle = withUrl.getBundleExtra("OFFLINEMSGBUNDLE");
        assertTrue(bundle.getBoolean("OFFLINEMSG"));
        assertEquals("https://portal.example/apps/sb/index.html", bundle.getString("URL"));
        // A tap that starts the app opens the message's page too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, withUrl).setup().get();
        assertEquals("https://portal.example/apps/sb/index.html", shadowOf(main).getNextStartedActivity().getStringExtra("URL"));
        // Without a link MainActivity opens the message list.
        PushAgent.getInstance(app).tapNotification(new UMessage());
        assertEquals("", shadowOf(app).getNextStartedActivity().getBundleExtra("OFFLINEMSGBUNDLE").getString("URL"));
    }
}
