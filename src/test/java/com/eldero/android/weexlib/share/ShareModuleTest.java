/*
 * Calls DHShare.share, then checks the system share intent that gets started and the answer that
 * comes back. The title, text and URL passed from JS are expected to end up as the subject and as
 * a body with two lines.
 */
package com.eldero.android.weexlib.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareModuleTest {

    @Test
    public void shareOpensTheSharePanelAndAnswersWhenDone() throws Exception {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/article.js", "");

        List<Object> answers = WeexPages.call(page, "DHShare", "share",
                "[{\"shareTitle\":\"办事指南\",\"shareText\":\"一次办好\",\"shareUrl\":\"https://gov-app.example/a/1\"}]");
        // The started activity is a chooser, and the real ACTION_SEND intent travels inside its
        // EXTRA_INTENT.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("办事指南", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // OnekeyShare.show joins the text and the URL with a newline, and it takes url over
        // titleUrl when both are set.
        assertEquals("一次办好\nhttps://gov-app.example/a/1", send.getStringExtra(Intent.EXTRA_TEXT));

        // The success answer comes from a callback posted to the main looper, so it has to be
        // awaited.
        TestServer.await(() -> !answers.isEmpty());
        assertEquals("分享成功", ((Map<?, ?>) answers.get(0)).get("msg"));
    }
}
