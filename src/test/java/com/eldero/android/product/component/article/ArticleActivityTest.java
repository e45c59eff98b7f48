/*
 * Opens ArticleActivity through ListIntentMethod.openInfoItem, using infos fetched by the real
 * InfoListModel and parsed by InfoListParser, and then checks what the page does. The first test
 * saves a user and sets the font position. It follows the content, the comment count, the
 * highlighted size button, the stored reading record, collecting, speech, sharing and an image
 * link. The second test shows that a reader with no saved user leaves no read record and is sent
 * to a Weex page on collect. The third shows that an unknown info ends in a toast with nothing
 * loaded. listed and tap are shared with other test classes.
 */
package com.eldero.android.product.component.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.jst.bean.InfoReadBean;
import com.eldero.android.weexlib.intent.WXPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.TestServer;

/**
 * The article detail as a user opens it from a column's info list: the content from the server in
 * the size the settings chose, the reading kept in the history, the comment count, collecting,
 * reading aloud, sharing and an image opening the photo browser.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    /**
     * The host the info is opened from, as a list screen would.
     */
    private Activity list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        list = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void anArticleOpensFromItsListWithItsBar() throws Exception {
        UserInfoBean reader = new UserInfoBean();
        reader.setUuid("art-reader");
        reader.setLoginname("artreader");
        // A saved user makes the page treat the reader as logged in. The read record and
        // collecting below both depend on this, as the second test shows by contrast.
        new UserModel().saveUser(reader);
        // Font position 4 is paired with the size05 button, which is asserted below to be drawn in
        // the theme color.
        ConfigUtils.getInstance().put("font_pos", 4);

        ListIntentMethod.openInfoItem(list, listed("r_news").get(0), "");
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class, next()).setup().get();
        // The WebView is reached as the first child of its container, not by an id.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        TextView commentNum = page.findViewById(R.id.comment_num_txt);
        // The content and the comment count arrive separately, so the wait needs both before
        // anything is asserted.
        TestServer.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && commentNum.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("市政府发布优化营商环境十项措施"));
        assertEquals("2", commentNum.getText().toString());
        assertEquals(page.getResources().getColor(R.color.app_theme_color),
                ((TextView) page.findViewById(R.id.size05)).getCurrentTextColor());
        // The reading is stored under info id i_1 together with its title.
        InfoReadBean read = DatabaseManager.getInstance().getInfoReadDao().load("i_1");
        assertEquals("我市优化营商环境新举措发布", read.getInfotitle());

        ImageView collect = page.findViewById(R.id.content_collect);
        tap(collect);
        TestServer.await(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the success toast, the collect icon must have switched to its pressed drawable.
        assertEquals(R.drawable.article_collectbtn_press, shadowOf(collect.getDrawable()).getCreatedFromResId());

        // The device's speech engine is ready.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init callback is fired by hand with SUCCESS, so the page sees a ready engine before
        // the voice button is tapped.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tap(page.findViewById(R.id.voice_btn));
        assertTrue(tts.getLastSpokenText().contains("十项措施"));

        tap(page.findViewById(R.id.content_share));
        Intent share = next();
        // Sharing goes out as a chooser. The article title travels as the subject of the wrapped
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("我市优化营商环境新举措发布", share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "js://webview?arg1=https://portal.example/files/pic.png;https://portal.example/files/pic2.png;"
                        + "&arg2=https://portal.example/files/pic2.png&arg3=十项措施助企纾困;我市优化营商环境新举措发布");
        Intent photos = next();
        assertEquals(1, photos.getIntExtra("POSITION", -1));
        assertEquals("我市优化营商环境新举措发布", photos.getStringExtra("TITLE"));
    }

    @Test
    public void aReaderWhoIsNotLoggedInKeepsNoHistoryAndIsAskedToLogInToCollect() throws Exception {
        // No user is saved in this test, so opening the second info must leave no read record for
        // i_2.
        ListIntentMethod.openInfoItem(list, listed("r_news").get(1), "");
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class, next()).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        TestServer.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertNull(DatabaseManager.getInstance().getInfoReadDao().load("i_2"));

        tap(page.findViewById(R.id.content_collect));
        // Collecting without a saved user starts a WXPageActivity.
        assertEquals(WXPageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anArticleTheServerNoLongerHasShowsItsMessageInsteadOfAnEmptyPage() throws Exception {
        InfoBean gone = listed("r_news").get(0);
        // A real listed info with its id changed to one the server lacks. The page must show the
        // message toast and load nothing into the WebView.
        gone.setInfoId("i_gone");
        ListIntentMethod.openInfoItem(list, gone, "");
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class, next()).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        TestServer.await(() -> "信息不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }

    /**
     * Requests page 1 of a column's infos and parses them the way the list screen would. The
     * one-slot array lets the callback, an inner class, hand its result out. Only onSuccess is
     * overridden, so a failed request leaves the slot null and the wait's condition never holds.
     */
    public static List<InfoBean> listed(String columnId) throws InterruptedException {
        Object[] answer = {null};
        new InfoListModel().requestInfoList(columnId, 1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }
        });
        TestServer.await(() -> answer[0] != null);
        return new InfoListParser().parseList((String) answer[0]);
    }

    /** A tap a second after the last one (closer taps are dropped as double taps; the guard's
     *  time is static, so an earlier test's clock is overwritten first). */
    public static void tap(View view) {
        FastClickUtils.isFastClick(0);
        // idleFor also runs any main-looper tasks that fall due within that second, before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * Removes the next started intent from the application's queue, as in the other tests here.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
