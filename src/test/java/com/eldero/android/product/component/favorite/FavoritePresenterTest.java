package com.eldero.android.product.component.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.SessionUtils;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.ViewRecorder;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.TestServer;

/**
 * Favourites through FavoritePresenter: the list of a user (FavoriteFragment) and cancelling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritePresenterTest {

    private final ViewRecorder recorder = new ViewRecorder();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        DatabaseManager.getInstance().init(app);
        TestServer.start();
        SessionUtils.clear();
    }

    /** A collected news item is listed for its user, and goes when cancelled. */
    @Test
    @SuppressWarnings("unchecked")
    public void aCollectedNewsItemIsListedThenCancelled() throws Exception {
        boolean[] collected = {false};
        ApiClient.requestInterface("jmportalnzjk", "collect",
                new FavoriteModel().buildUserCollectParams("fav-user", "张三", "zhangsan", "", "i_2", "", "2"),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        collected[0] = true;
                    }
                });
        TestServer.await(() -> collected[0]);

        FavoritePresenter presenter = new FavoritePresenter();
        presenter.attachView(recorder.view(FavoriteContract.View.class), null);
        presenter.requestCollectionList("fav-user", "2");
        TestServer.await(recorder.called("showInfoList"));
        InfoBean info = ((List<InfoBean>) recorder.last("showInfoList")).get(0);
        assertEquals("公积金提取业务全程网办", info.getInfotitle());

        presenter.cancleCollection("fav-user", info.getInfoId(), "2", 0);
        TestServer.await(recorder.called("cancleSuccess"));
        assertEquals(0, (int) (Integer) recorder.last("cancleSuccess"));
        presenter.requestCollectionList("fav-user", "2");
        TestServer.await(recorder.called("showEmptyView"));

        // FavoriteActivity's list needs a logged-in user.
        presenter.loadFavorites();
        assertTrue(recorder.calls.contains("showLoginRequired"));
    }
}
