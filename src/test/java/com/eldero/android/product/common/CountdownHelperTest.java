/*
 * Checks the send-code countdown on the registration second step by swapping RxJava's computation
 * scheduler for a TestScheduler, so time moves only when the test advances it. Each tick advances
 * virtual seconds, drains the main looper so the label update lands, and returns the button text.
 * The scheduler hook is reset after each test so other tests run on real time.
 */
package com.eldero.android.product.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.activity.UserPhoneRegisterTwo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The code countdown as the phone registration's second step runs it on opening.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownHelperTest {

    /**
     * Virtual clock shared by tick and by the scheduler handler installed in the test.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void realTimeAgain() {
        RxJavaPlugins.reset();
    }

    /**
     * With zero seconds, tick reads the label as it stands without moving time.
     */
    private String tick(Button button, long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return button.getText().toString();
    }

    @Test
    public void theSendButtonCountsDownEverySecondThenOffersTheCodeAgain() {
        // The handler has to be installed before the activity is built, since the countdown starts
        // on opening and would otherwise pick up the real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPhoneRegisterTwo.class)
                .putExtra("phoneStr", "13900000031");
        UserPhoneRegisterTwo page = Robolectric.buildActivity(UserPhoneRegisterTwo.class, intent).setup().get();
        Button send = page.findViewById(R.id.sendcode_btn);
        assertEquals("60秒后重发", tick(send, 0));
        assertEquals("59秒后重发", tick(send, 1));
        // Trace of elapsed time: 0 gives 60, 1 gives 59, 1+58=59 gives 1, and one more second ends
        // the countdown and shows the regain-code string.
        assertEquals("1秒后重发", tick(send, 58));
        assertEquals(page.getString(R.string.user_phone_register_regain_code), tick(send, 1));
    }
}
