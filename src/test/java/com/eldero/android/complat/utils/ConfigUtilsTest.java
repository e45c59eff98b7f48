/*
 * Checks that the preference helpers agree on which file a value lands in. The signed-in user is
 * stored in a file named user_info and is read alike through getPrefs, getSharedPreferences and
 * getInstance. SPUtils, PreferenceUtils and the no-argument getInstance share a separate default
 * file. Clearing the session empties only the user file. The other tests cover the stored
 * agreement flag and the saved site.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.utils.ElderoJSSDKUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigUtilsTest {

    @Before
    public void setUp() {
        ContextHolder.init(RuntimeEnvironment.getApplication());
        new ConfigUtils.Builder().init("");
    }

    @Test
    public void signedInUserIsSharedByAllNamesAndKeptApartFromTheDefaultFile() {
        ElderoJSSDKUtil.TransmittingUserInfo("{\"token\":\"abc\"}", 1);
        SPUtils.init().put("comppage", "7");

        assertEquals("{\"token\":\"abc\"}", ConfigUtils.getPrefs("user_info").getString("userinfo", ""));
        assertEquals(1, ConfigUtils.getSharedPreferences("user_info").getInt("type", 0));
        assertEquals("7", ConfigUtils.getInstance().getString("comppage", "-1"));
        assertEquals("7", PreferenceUtils.getInstance().getString("comppage", "-1"));
        // getString with one argument gives an empty string for a key the default file does not
        // hold.
        assertEquals("", ConfigUtils.getDefaultPrefs().getString("userinfo"));
        assertEquals("-1", ConfigUtils.getInstance("user_info").getString("comppage", "-1"));

        SessionUtils.clear();
        assertEquals("", ConfigUtils.getInstance("user_info").getString("userinfo", ""));
        assertEquals("7", SPUtils.init().getString("comppage", "-1"));
    }

    @Test
    public void loginAgreementCountsOnlyOnceAgreed() {
        // JSTWebViewActivity stores a false flag under the page url, AuthorizeDialog sets it true.
        ConfigUtils prefs = ConfigUtils.getInstance();
        prefs.putString("page-key", "https://page.example/");
        prefs.putBoolean("https://page.example/", false);
        // getKeyValue resolves page-key to the stored url. hasValue on that url stays false while
        // the flag stored under it is false, so a stored false counts as not agreed.
        assertFalse(ConfigUtils.getDefaultPrefs().hasValue(ConfigUtils.getDefaultPrefs().getKeyValue("page-key")));

        prefs.putBoolean(prefs.getString("page-key"), true);
        assertTrue(ConfigUtils.getDefaultPrefs().hasValue(ConfigUtils.getDefaultPrefs().getKeyValue("page-key")));
    }

    @Test
    public void chosenSiteIsWhatRequestsSendAfterRestart() {
        AppConfig.saveSiteInfo("sort1", "site9", "站点九");
        assertEquals("site9", ConfigUtils.getInstance().getString("SITEID", ""));
        assertEquals("sort1", ConfigUtils.getInstance().getString("SITESORTID", ""));

        AppConfig.siteId = "";
        // With the saved site id cleared and configure given empty site arguments, the id comes
        // back from what saveSiteInfo stored, into both siteId and SITE_ID.
        AppConfig.configure("", null, null, null, false, null, "", "", "", null, null);
        assertEquals("site9", AppConfig.siteId);
        assertEquals("site9", AppConfig.SITE_ID);
    }
}
