/*
 * Checks the notices screen that a Weex navigator push with the "message" module opens. One test
 * checks that loaded notices show their title and time and that a notice opens its article. The
 * other checks that a failed load shows the empty view, hides the list and closes the loading
 * dialog. Both tests launch the screen from the intent JstScreens.navigate returns.
 */
package com.eldero.android.product.jst.activity;

import static com.eldero.android.product.jst.TabsScreens.await;
import static com.eldero.android.product.jst.TabsScreens.click;
import static com.eldero.android.product.jst.TabsScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

/**
 * The notices the navigator's "message" opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    /**
     * Push options as JSON; navigate wraps them in brackets to make the call's argument array.
     */
    private static final String MESSAGE = "{\"params\":{\"nativeModule\":\"message\"}}";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void noticesOfTheColumnOpenTheirArticle() throws Exception {
        NoticeActivity notices = JstScreens.launch(JstScreens.navigate(MESSAGE));
        // The title and the time must both be on screen before the click, so the list row is fully
        // bound.
        await(notices.list, "系统维护公告");
        await(notices.list, "2024-05-01 20:00");
        click(notices.list, "系统维护公告");
        started(notices, ArticleActivity.class);
    }

    @Test
    public void aFailedLoadShowsTheEmptyViewAndClosesTheLoading() throws Exception {
        // The intent is taken before the redirect, so only the notices request is sent to the
        // closed port.
        android.content.Intent intent = JstScreens.navigate(MESSAGE);
        // Sends HTTP requests to loopback port 1, where the connection fails, so the notices load
        // fails.
        HttpClient.setRedirect("http://127.0.0.1:1");
        try {
            NoticeActivity notices = JstScreens.launch(intent);
            TestServer.await(() -> notices.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
            // Idling lets the loading dialog's dismissal, posted to the main looper, run before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.GONE, notices.list.getVisibility());
        } finally {
            // This sits in finally so the server is started again even when an assertion fails,
            // and later tests do not keep the redirect.
            TestServer.start();
        }
    }
}
