/*
 * Drives the opinion page under Robolectric against a local test server and checks what the user
 * sees after pressing submit. With content and a contact filled in, the test waits for the page to
 * finish and then expects the success toast. With whitespace-only content, it expects the prompt
 * toast at once and the page to stay open. The toast helper drains the main looper before reading,
 * because the toast is posted there.
 */
package com.eldero.android.product.appproject.opinion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OpinionActivityTest {

    @Before
    public void setUp() throws Exception {
        // ContextHolder is set before the server starts and before any activity is built, so code
        // that reads the shared context finds the application.
        ContextHolder.init(RuntimeEnvironment.getApplication());
        TestServer.start();
    }

    @Test
    public void submittedOpinionIsAcceptedAndThePageCloses() throws Exception {
        OpinionActivity page = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.opinion_content_et)).setText("办事指南能否增加材料样表");
        ((EditText) page.findViewById(R.id.opinion_contact_et)).setText("13800000000");
        page.findViewById(R.id.opinion_submit_tv).performClick();
        // The submit result arrives asynchronously, so the test waits until the page is finishing
        // and reads the toast only after that.
        TestServer.await(page::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void emptyOpinionIsNotSent() {
        OpinionActivity page = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.opinion_content_et)).setText("   ");
        page.findViewById(R.id.opinion_submit_tv).performClick();
        // No server wait is needed here: whitespace-only content must be refused at once, with the
        // prompt toast and the page left open.
        assertEquals("请填写投诉建议内容", toast());
        assertFalse(page.isFinishing());
    }

    private static String toast() {
        // Idling runs the messages posted by the click, so a queued toast is recorded before it is
        // read; otherwise the result could be null or an earlier toast.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
