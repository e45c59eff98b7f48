/*
 * Fetches one user's favourite light apps and passes them to the view. loadFavoriteApps sends an
 * inquireCollect request with type "1", using parameters built by FavoriteModel. The callback
 * parses the "resources" array item by item with the same model, then delivers the list or reports
 * the error text. Every view call checks getView() first, because the reply can arrive after the
 * view has gone.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAppPresenter extends BasePresenter<FavoriteAppContract.View, ActivityEvent> implements FavoriteAppContract.Presenter {
    private FavoriteModel favoriteModel = new FavoriteModel();

    /**
     * userUuid selects whose favourites are read. The request is asynchronous, so this method
     * returns before any result arrives.
     */
    public void loadFavoriteApps(String userUuid) {
        ApiClient.requestInterface("jmportalnzjk", "inquireCollect",
                favoriteModel.buildListParams(userUuid, "1"),
                new HttpCallback<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String res) {
                        try {
                            List<LightAppBean> bookmarkApps = new ArrayList<>();
                            JSONObject jsonObj = new JSONObject(res);
                            // A missing "resources" array makes the loop run zero times, so the
                            // view gets an empty list rather than a message. For example, a reply
                            // of {} calls showFavoriteApps with a list of size 0.
                            JSONArray resArr = jsonObj.optJSONArray("resources");
                            for (int i = 0; resArr != null && i < resArr.length(); i++) {
                                JSONObject obj = resArr.optJSONObject(i);
                                bookmarkApps.add(favoriteModel.parseLightAppBean(obj));
                            }
                            if (getView() != null) {
                                getView().showFavoriteApps(bookmarkApps);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged and reported to the view as a message.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showMessage(e.getMessage());
                            }
                        }
                    }
                });
    }
}
