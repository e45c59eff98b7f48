/*
 * Drives the favourites screens end to end under Robolectric against the test server. Each test
 * first stores favourites through collect, which sends the same "collect" request the app sends
 * and waits for its success callback, so the server holds the items before any screen reads them.
 * Each test uses its own user id so one test's favourites never show in another. Screens are
 * opened through the Screens helpers, lists are awaited until the expected text appears, and the
 * next started activity shows where a tap or a missing login leads.
 */
package com.eldero.android.product.component.favorite;

import static com.eldero.android.product.component.Screens.clickRow;
import static com.eldero.android.product.component.Screens.launch;
import static com.eldero.android.product.component.Screens.next;
import static com.eldero.android.product.component.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.component.ViewRecorder;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteFragment;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;

/**
 * The favourites screens against the stand-in server, each user with favourites of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteScreensTest {

    /**
     * Runs before every test, so each test's requests have a server to answer them.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Collects an article ("2") or a light app ("1") for the user, as the article and app pages do. */
    private static void collect(String userId, String id, String type) throws InterruptedException {
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read; a plain local boolean could not be reassigned from inside the inner class.
        boolean[] done = {false};
        // The parameters come from FavoriteModel, so the request carries the same fields the app
        // sends; the empty strings fill the fields these tests leave unused, and type separates
        // articles from apps.
        ApiClient.requestInterface("jmportalnzjk", "collect",
                new FavoriteModel().buildUserCollectParams(userId, "", "", "", id, "", type),
                new RequestCallBack<String>() {
                    // Only onSuccess is overridden, so a failed request leaves the flag false and
                    // the wait does not end on it.
                    @Override
                    public void onSuccess(String result) {
                        done[0] = true;
                    }
                });
        // Blocks until the server confirmed the favourite, so the screen opened next already finds
        // it.
        TestServer.await(() -> done[0]);
    }

    /** The news list, opened as the navigator's "collect" opens it: login first, then the user's news. */
    @Test
    public void favoriteNewsNeedALoginThenListAndOpenTheArticle() throws Exception {
        // The same intent is launched twice, first with no saved user and then after one is saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class);
        FavoriteActivity loggedOut = launch(FavoriteActivity.class, intent);
        // With no logged-in user the screen starts the Weex page instead of listing anything.
        assertEquals(WXPageActivity.class.getName(), next(loggedOut).getComponent().getClassName());

        UserModel users = new UserModel();
        // The saved user's uuid matches the id passed to collect, so this user's news list holds
        // the article collected next.
        users.saveUser(users.parseUserInfo(new JSONObject("{\"uuid\":\"fav-news\",\"loginname\":\"favnews\"}"), "1"));
        collect("fav-news", "i_2", "2");
        FavoriteActivity screen = launch(FavoriteActivity.class, intent);
        ViewGroup list = screen.findViewById(R.id.infolist);
        // The list fills asynchronously, so the test waits for the collected article's title
        // before clicking it.
        TestServer.await(() -> texts(list).contains("公积金提取业务全程网办"));
        clickRow(list, "公积金提取业务全程网办");
        // Only the class name's suffix is compared.
        assertTrue(next(screen).getComponent().getClassName().endsWith("ArticleActivity"));
    }

    /** The apps grid of a user; a "collect" event from an app page reloads it. */
    @Test
    public void favoriteAppsReloadOnCollect() throws Exception {
        collect("fav-apps", "a_gjj", "1");
        // A plain activity serves as the starting context, so the intent that
        // FavoriteAppActivity.start sends can be read back with next(mine).
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        FavoriteAppActivity.start(mine, "fav-apps");
        FavoriteAppActivity screen = launch(FavoriteAppActivity.class, next(mine));
        RecyclerView grid = screen.findViewById(R.id.favorite_rv);
        TestServer.await(() -> texts(grid).contains("公积金"));

        // The second app is collected after the grid has loaded, so only a reload can bring it in.
        collect("fav-apps", "a_sb", "1");
        // Posting the "collect" tag on RxBus is the event an app page sends; the grid reloads on
        // it and the wait below expects the new app.
        RxBus.getInstance().postWithTag("collect", null);
        TestServer.await(() -> texts(grid).contains("社保查询"));
        clickRow(grid, "社保查询");
        assertTrue(next(screen).getComponent().getClassName().endsWith("AppWebviewActivity"));
    }

    /** The fragment lists a user's news; a long press and a confirm cancel one, leaving the empty view. */
    @Test
    public void aLongPressCancelsAFavorite() throws Exception {
        collect("fav-tab", "i_3", "2");
        // The lifecycle host is cast to its Host type so a support fragment can be added to it.
        ViewRecorder.Host host = (ViewRecorder.Host) ViewRecorder.lifecycle();
        // commitNow runs the transaction at once, so the fragment's views exist when the list is
        // looked up.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FavoriteFragment.newInstance("fav-tab", "2")).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        TestServer.await(() -> texts(list).contains("社保卡可在手机上挂失"));

        // A long press on the first row opens a confirm dialog; its positive button confirms the
        // cancel.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel goes to the server first, so the test waits for the adapter to empty.
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        // Idling the main looper runs pending UI work, such as showing the empty view, before the
        // status view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(host.findViewById(R.id.status_view)).size() > 0);
    }
}
