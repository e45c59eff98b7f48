/*
 * Calls the "biometrics" Weex module on an opened page and checks the code in its latest answer,
 * where the tests expect 1 for a pass and 0 for a fail. Availability follows the fingerprint
 * hardware and the enrolled prints, and a successful fingerprint scan passes authWithBiometrics.
 * Once a secure screen lock is set, the check starts an activity for a result with
 * BiometricConfig.REQUEST_CODE, and a cancelled result gives a fail.
 */
package com.eldero.android.weexlib.biometrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import com.eldero.android.biometric.auth.BiometricConfig;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BiometricsModuleTest {

    /**
     * The page whose Weex instance receives the module calls; a new one is opened for each test.
     */
    private WXPageActivity page;

    @Before
    public void setUp() {
        WeexPages.initEngine();
        page = WeexPages.open("https://gov-app.example/weex/secure.js", "");
    }

    private static int code(List<Object> answers) {
        // Answers can pile up for a single call, so only the last map's code is read, as an
        // Integer.
        return (Integer) ((Map<?, ?>) answers.get(answers.size() - 1)).get("code");
    }

    @Test
    public void fingerprintCheckAnswersSuccessAndAvailabilityFollowsTheHardware() {
        ShadowFingerprintManager fingerprint = Shadow.extract(page.getSystemService(Context.FINGERPRINT_SERVICE));
        // Without hardware the module must report 0. With hardware and one enrolled print it must
        // report 1.
        fingerprint.setIsHardwareDetected(false);
        assertEquals(0, code(WeexPages.call(page, "biometrics", "biometricsAvaliable", null)));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        assertEquals(1, code(WeexPages.call(page, "biometrics", "biometricsAvaliable", null)));

        List<Object> answers = WeexPages.call(page, "biometrics", "authWithBiometrics", null);
        // The answer is checked only after the shadow reports a successful scan.
        fingerprint.authenticationSucceeds();
        assertEquals(1, code(answers));
    }

    @Test
    public void screenLockCheckResultReachesTheModule() {
        // no fingerprint and no screen lock: the check ends with an error, which fails it
        assertEquals(0, code(WeexPages.call(page, "biometrics", "authWithBiometrics", null)));
        KeyguardManager keyguard = (KeyguardManager) page.getSystemService(Context.KEYGUARD_SERVICE);
        // A secure keyguard lets authWithBiometrics go on to the screen lock check.
        shadowOf(keyguard).setIsDeviceSecure(true);
        List<Object> answers = WeexPages.call(page, "biometrics", "authWithBiometrics", null);

        ShadowActivity.IntentForResult check = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BiometricConfig.REQUEST_CODE, check.requestCode);
        // A RESULT_CANCELED sent back through the page must reach the module and make it report 0.
        shadowOf(page).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, code(answers));
    }
}
