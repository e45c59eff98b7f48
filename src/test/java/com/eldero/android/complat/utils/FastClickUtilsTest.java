/*
 * Checks the two-second double-press window of FastClickUtils.isFastClick on Robolectric's virtual
 * clock, which idling the main looper advances.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FastClickUtilsTest {

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        // MainActivity.onBackPressed: the first press only hints, a second within 2000 ms exits.
        FastClickUtils.isFastClick(2000);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // The calls fall at 0, 3000 and 4500 ms, giving gaps of 3000 (not fast) and 1500 (fast).
        // Each gap is measured from the previous call, so a call that is not fast still resets the
        // time.
        assertFalse(FastClickUtils.isFastClick(2000));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(FastClickUtils.isFastClick(2000));
    }
}
