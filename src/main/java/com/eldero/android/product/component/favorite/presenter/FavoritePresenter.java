/*
 * Reads and cancels a user's favourites through the inquireCollect and cancelCollect requests and
 * turns each reply into view calls. loadFavorites needs a logged-in user from UserModel and
 * fetches that user's news (type "2"). requestCollectionList fetches either kind for any given
 * user, and cancleCollection removes one favourite and reports the row position back.
 * FavoriteModel builds every parameter map and parses each reply item. Each callback checks
 * getView() before using it, since replies come after the call has returned.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePresenter extends BasePresenter<FavoriteContract.View, ActivityEvent> implements FavoriteContract.Presenter {
    private final FavoriteModel mFavoriteModel = new FavoriteModel();
    private final UserModel userModel = new UserModel();

    public void loadFavorites() {
        // Without a logged-in user no request is sent at all; the view is only told that login is
        // needed.
        UserInfoBean user = userModel.getLoginUser();
        if (user == null) {
            if (getView() != null) {
                getView().showLoginRequired();
            }
            return;
        }
        ApiClient.requestInterface("jmportalnzjk", "inquireCollect",
                mFavoriteModel.buildListParams(user.getUuid(), "2"),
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
                            List<InfoBean> bookmarks = new ArrayList<>();
                            JSONObject jsonObj = new JSONObject(res);
                            JSONArray resArr = jsonObj.optJSONArray("resources");
                            for (int i = 0; resArr != null && i < resArr.length(); i++) {
                                JSONObject obj = resArr.optJSONObject(i);
                                bookmarks.add(mFavoriteModel.parseInfoBean(obj));
                            }
                            // An empty result ends the refresh; the view's stopRefresh clears the
                            // shown list.
                            if (bookmarks.size() > 0) {
                                if (getView() != null) {
                                    getView().showFavoriteInfos(bookmarks);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().stopRefresh();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged, and the refresh indicator is stopped.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().stopRefresh();
                            }
                        }
                    }
                });
    }

    /**
     * Favourites of user userid: type "1" light apps, "2" news. None, or a failed request, shows
     * the empty view.
     */
    public void requestCollectionList(String userid, String type) {
        ApiClient.requestInterface("jmportalnzjk", "inquireCollect",
                mFavoriteModel.buildListParams(userid, type),
                new HttpCallback<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(String res) {
                        JSONArray resArr;
                        // A parse failure is folded into resArr = null, so it takes the same
                        // empty-view path as a missing or empty array.
                        try {
                            resArr = new JSONObject(res).optJSONArray("resources");
                        } catch (JSONException e) {
                            resArr = null;
                        }
                        // The view is checked once, after parsing, so a detached view skips all
                        // list building.
                        if (getView() == null) {
                            return;
                        }
                        if (resArr == null || resArr.length() == 0) {
                            getView().showEmptyView();
                        } else if ("1".equals(type)) {
                            List<LightAppBean> apps = new ArrayList<>();
                            for (int i = 0; i < resArr.length(); i++) {
                                apps.add(mFavoriteModel.parseLightAppBean(resArr.optJSONObject(i)));
                            }
                            getView().showAppList(apps);
                        } else {
                            List<InfoBean> infos = new ArrayList<>();
                            for (int i = 0; i < resArr.length(); i++) {
                                infos.add(mFavoriteModel.parseInfoBean(resArr.optJSONObject(i)));
                            }
                            getView().showInfoList(infos);
                        }
                    }
                });
    }

    /**
     * Cancels the favourite collectId of user userid; on success the row at position goes.
     */
    public void cancleCollection(String userid, String collectId, String type, int position) {
        ApiClient.requestInterface("jmportalnzjk", "cancelCollect",
                mFavoriteModel.buildDeleteParams(userid, collectId, type),
                new HttpCallback<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String res) {
                        try {
                            JSONObject json = new JSONObject(res);
                            if (getView() == null) {
                                return;
                            }
                            // Success means a result field equal to the string "true"; position is
                            // passed back unchanged. A reply such as
                            // {"result":"false","message":"x"} toasts "x" and keeps the row.
                            if ("true".equals(json.optString("result"))) {
                                getView().cancleSuccess(position);
                            } else {
                                getView().toastMessage(json.optString("message"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged, so the view gets neither
                            // cancleSuccess nor a toast.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
