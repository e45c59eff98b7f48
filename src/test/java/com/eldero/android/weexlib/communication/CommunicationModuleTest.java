/*
 * Checks that the DHCommunication module opens the phone and messaging apps with intents whose
 * data is the given number.
 */
package com.eldero.android.weexlib.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommunicationModuleTest {

    @Test
    public void callAndSmsOpenThePhoneAppsWithTheTrimmedNumber() {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/contact.js", "");

        // The spaces around 12345 must be trimmed away, giving tel:12345.
        WeexPages.call(page, "DHCommunication", "call", "[{\"phone\":\" 12345 \"}]");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals("tel:12345", call.getDataString());

        // sendSMS uses the smsto scheme with the number as given.
        WeexPages.call(page, "DHCommunication", "sendSMS", "[{\"phone\":\"12345\"}]");
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals("smsto:12345", sms.getDataString());
    }
}
