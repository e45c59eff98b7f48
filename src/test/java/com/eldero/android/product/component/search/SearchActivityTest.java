/*
 * Drives the search screen against the test server. setUp opens it through SearchActivity.start
 * from a plain activity, as a tab does, and waits for the hot words; the tests then search by hot
 * word, typed keyword or voice and read the result sections, the history list and the "more" page.
 * The results and the hot words share one list, infoRv, so back from results shows the hot words
 * again. Each search puts its keyword at the head of the history, keeping a repeated keyword only
 * once.
 */
package com.eldero.android.product.component.search;

import static com.eldero.android.product.component.Screens.launch;
import static com.eldero.android.product.component.Screens.next;
import static com.eldero.android.product.component.Screens.text;
import static com.eldero.android.product.component.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.R;

import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.TestServer;

/**
 * The search screen, opened as the service and news tabs open it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Opened fresh by setUp before every test.
     */
    private SearchActivity screen;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 2 with an empty list is how a tab starts the screen.
        SearchActivity.start(tab, 2, new ArrayList<>());
        screen = launch(SearchActivity.class, next(tab));
        // The hot words are loaded when this appears, so every test starts from them.
        TestServer.await(() -> texts(screen.infoRv).contains("公积金"));
    }

    /**
     * Results arrive asynchronously; waits until the given text is in the list.
     */
    private void awaitResults(String shown) throws InterruptedException {
        TestServer.await(() -> texts(screen.infoRv).contains(shown));
    }

    /**
     * A hot word finds its apps, news and matters, each section with its own rows; "more" opens
     * the whole list; back shows the hot words and the history again.
     */
    @Test
    public void hotWordsAndTypedKeywordsShowEverySectionAndMore() throws Exception {
        text(screen.infoRv, "社保").performClick();
        awaitResults("社保卡可在手机上挂失");
        List<String> shown = texts(screen.infoRv);
        assertTrue(shown.contains("社保查询"));
        // A section with no matches shows this message instead of rows.
        assertTrue(shown.contains("没有找到与“事项”相关的内容"));

        screen.keywordEdit.setText("保险");
        screen.searchTv.performClick();
        awaitResults("失业保险金申领");
        shown = texts(screen.infoRv);
        assertTrue(shown.contains("养老保险"));
        assertTrue(shown.contains("人力资源和社会保障局"));

        screen.keywordEdit.setText("任城区");
        screen.searchTv.performClick();
        awaitResults("任城区政务大厅延时服务");
        text(screen.infoRv, "查看更多").performClick();
        // "More" passes the current keyword to SearchMoreActivity, whose list then holds four
        // items.
        Intent more = next(screen);
        assertEquals("任城区", more.getStringExtra("keyword"));
        SearchMoreActivity all = launch(SearchMoreActivity.class, more);
        RecyclerView list = all.findViewById(R.id.search_more_rv);
        TestServer.await(() -> list.getAdapter().getItemCount() == 4);

        // Back from results returns to the hot words instead of finishing the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(texts(screen.infoRv).contains("公积金"));
        // The last searched keyword heads the history.
        assertEquals("任城区", texts(screen.historyRv).get(0));
    }

    /** A keyword searched twice is kept once in the history, new ones first; clearing empties it. */
    @Test
    public void historyKeepsAKeywordOnceAndIsCleared() throws Exception {
        // Three searches in a row, the first repeated last; results are not awaited, only the
        // history is read.
        for (String keyword : new String[]{"社保", "驾驶证", "社保"}) {
            screen.keywordEdit.setText(keyword);
            screen.searchTv.performClick();
        }
        screen.onBackPressed();
        List<String> history = texts(screen.historyRv);
        assertEquals("驾驶证", history.get(0));
        // The repeated keyword is kept once, and the newer one leads.
        assertEquals(1, Collections.frequency(history, "社保"));

        screen.findViewById(R.id.clear_history_tv).performClick();
        // Clearing needs the dialog's confirm before the history empties.
        ShadowDialog.getLatestDialog().findViewById(R.id.complat_dialog_positive).performClick();
        assertTrue(texts(screen.historyRv).isEmpty());
    }

    /** What the user says is searched, with the newest keyword's results alone. */
    @Test
    public void voiceSearch() throws Exception {
        // Recording needs RECORD_AUDIO, so it is granted before the voice button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Sets the text the recognizer dialog hands back as what the user said.
        RecognizerDialog.setSpeech("公积金");
        screen.vocie.performClick();
        awaitResults("公积金提取业务全程网办");
        assertEquals("公积金", screen.keywordEdit.getText().toString());
        // Only the spoken keyword's results are shown, including its empty matter section.
        assertTrue(texts(screen.infoRv).contains("没有找到与“事项”相关的内容"));
    }
}
