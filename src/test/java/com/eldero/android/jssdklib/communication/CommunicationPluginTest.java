/*
 * Checks that the communication plugin, called through a PageBridge on a page opened at a portal
 * URL, hands each contact action to another app. The test runs callPhone, sendMessage and
 * sendEmail in turn and reads each started intent from the host activity's shadow, in the order
 * the intents were started.
 */
package com.eldero.android.jssdklib.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.jssdklib.PageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommunicationPluginTest {

    @Test
    public void callSmsAndMailOpenTheirApps() throws Exception {
        PageBridge bridge = PageBridge.openPage("https://portal.example/apps/sb/index.html");
        ShadowActivity page = shadowOf(bridge.host());

        // The exec result is not awaited; what matters is the intent the host started, which must
        // be a dial intent carrying a tel: URI rather than a direct call.
        bridge.exec("CommunicationPlugin", "callPhone", "[\"12345\"]");
        Intent call = page.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:12345", call.getDataString());
        bridge.exec("CommunicationPlugin", "sendMessage", "[\"12345\"]");
        assertEquals("smsto:12345", page.getNextStartedActivity().getDataString());
        bridge.exec("CommunicationPlugin", "sendEmail", "[\"a@portal.example\"]");
        assertEquals("mailto:a@portal.example", page.getNextStartedActivity().getDataString());
    }
}
