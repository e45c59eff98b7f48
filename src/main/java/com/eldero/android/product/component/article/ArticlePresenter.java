/*
 * Drives an article screen by sending portal requests through ApiClient and passing the results to
 * the attached ArticleContract.View. It covers loading and rendering the article, checking, adding
 * and removing the user's favorite, reading the comment count, exchanging reading time for
 * credits, and reporting action statistics. Each call builds its parameters with one of five model
 * objects. Each callback checks getView() for null before touching the view, so a reply that
 * arrives with no view attached is dropped. The presenter's creation time is shared state: credit
 * exchange and the "leaved" statistic both measure elapsed time from it.
 */
package com.eldero.android.product.component.article;

import android.util.Log;

import com.google.gson.Gson;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ArticlePresenter extends BasePresenter<ArticleContract.View, FragmentEvent>
        implements ArticleContract.Presenter {
    private ArticleModel mArticleModel = new ArticleModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    private PariseModel mPariseModel = new PariseModel();
    private StatisticsModel statisticsModel = new StatisticsModel();
    private UserModel userModel = new UserModel();
    /**
     * Set once when the presenter is constructed and never reset. Every duration computed here
     * runs from construction to the call, in milliseconds.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Requests the article content and parses the reply with ArticleParser. It then wraps the
     * content in HTML through ArticleModel and shows it; a reply that carries a message is treated
     * as an error instead.
     */
    public void loadArticle(InfoBean info) {
        ApiClient.requestInterface("jmportalnzjk", "infocontent", mArticleModel.buildRequestParams(info), new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArticleParser parser = new ArticleParser();
                ArticleEntity entity = parser.parse(result);
                // A non-null message in the parsed entity is routed through this callback's own
                // onError with code 0. The view then takes the same showError path as a transport
                // failure.
                if (entity.getMessage() != null) {
                    onError(0, entity.getMessage());
                    return;
                }
                // Only reached when the entity has no message; the whole entity goes to the model
                // along with its content.
                String html = mArticleModel.buildHtml(entity.getContent(), entity);
                if (getView() != null) {
                    getView().showArticle(entity, html);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        });
    }

    /**
     * Asks the server to convert the time spent on this article into credits for the logged-in
     * user. Nothing is sent when there is no user or the login name is empty, and failures are
     * silent.
     */
    public void exchangeCredits(InfoBean info) {
        UserInfoBean user = userModel.getLoginUser();
        if (user == null || StringUtils.isEmpty(user.getLoginname())) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Both timestamps go to the model rather than a precomputed duration. For example, a
        // presenter created at 10000 ms and called at 70000 ms sends a span covering 60000 ms of
        // reading, plus the user's login name, mobile, name and the article id.
        Map<String, String> params = mArticleModel.buildPointParams(user.getLoginname(), user.getMobile(), user.getName(),
                info.getInfoId(), startTime, endTime);
        ApiClient.requestInterface("operationnzjk", "creditstextexchange", params, new ApiCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing success key counts as false, so no toast is shown. If success is
                    // true but there is no message, getString throws, and the catch block only
                    // prints the stack trace.
                    boolean isSuccess = object.optBoolean("success", false);
                    if (isSuccess) {
                        ToastUtils.showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request errors are ignored, so a failed exchange gives the user no feedback.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

    /**
     * Sends one action event for an article to the statistics endpoint and only logs the reply or
     * the error. Unlike the other calls it has no login check, so whatever getLoginUser returns,
     * null included, is passed to the model.
     */
    public void reportStatistics(String url, String infoId, String action) {
        UserInfoBean user = userModel.getLoginUser();
        long endTime = System.currentTimeMillis();
        // Only the "leaved" action carries a duration, and it is in milliseconds; every other
        // action sends 0. For example, leaving 45000 ms after construction sends 45000.
        long second = 0;
        if ("leaved".equals(action)) {
            second = endTime - startTime;
        }
        // The url slot carries whatever the caller passes; collect passes the article's resource
        // id here.
        Map<String, String> params = statisticsModel.buildActionParams(user, second, url, "1", action, infoId, "", "JMPORTAL");

        ApiClient.requestInterface("jmubanjzk", "jdaaszdycollect",
                params, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("HC", "自定义数据埋点:" + result);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Log.i("HC", "自定义数据埋点:" + message);
                    }
                });
    }

    /**
     * Asks whether the article is in the user's favorites and reflects the answer through
     * setRefreshing(true or false). Without a uuid nothing is sent and the view keeps its current
     * state.
     */
    public void checkCollected(String infoId) {
        UserInfoBean user = userModel.getLoginUser();
        if (user == null || StringUtils.isEmpty(user.getUuid())) {
            return;
        }
        // Parameters come from the favorite model's delete builder, with type "2", the same type
        // collect and cancelCollect send.
        Map<String, String> params = mFavoriteModel.buildDeleteParams(user.getUuid(), infoId, "2");
        ApiClient.requestInterface("jmportalnzjk", "isCollected",
                params, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A missing result key defaults to "false", so any reply other than
                            // the exact string "true" marks the article as not collected.
                            String falg = object.optString("result", "false");
                            if ("true".equals(falg)) {
                                if (getView() != null) {
                                    getView().setRefreshing(true);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().setRefreshing(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure the collected state shown by the view is left as it was.
                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }

    /**
     * Adds the article to the user's favorites. A user without a uuid gets showEmpty on the view
     * and no request is sent.
     */
    public void collect(InfoBean infoEntity) {
        UserInfoBean user = userModel.getLoginUser();
        if (user == null || StringUtils.isEmpty(user.getUuid())) {
            if (getView() != null) {
                getView().showEmpty();
            }
            return;
        }
        Map<String, String> params = mFavoriteModel.buildUserCollectParams(user.getUuid(), user.getLoginname(), user.getLoginname(), user.getMobile(),
                infoEntity.getInfoId(), infoEntity.getInfoTitle(), "2");
        ApiClient.requestInterface("jmportalnzjk", "collect",
                params, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // On a "true" result, three things happen: the server message is
                            // toasted with one word replaced, the view is switched to the
                            // collected state, and a "collected" statistic is reported with the
                            // resource id in the url slot.
                            String falg = object.optString("result", "false");
                            String message = object.optString("message", "");
                            if ("true".equals(falg)) {
                                ToastUtils.showToast(message.replace("添加", "收藏"));
                                if (getView() != null) {
                                    getView().setRefreshing(true);
                                }
                                reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "collected");
                            } else {
                                // A non-true result toasts the server message, or a fixed failure
                                // text when the message is empty or missing. A malformed reply
                                // toasts the same fixed text from the catch block.
                                ToastUtils.showToast(StringUtils.isEmpty(message) ? "收藏失败" : message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("收藏失败");
                        }

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Transport errors toast the callback's message directly.
                        ToastUtils.showToast(message);
                    }
                });
    }

    /**
     * Removes the article from favorites and mirrors collect with four differences. It toasts a
     * string resource on success, switches the view to not collected, reports no statistic, and
     * returns silently when there is no uuid.
     */
    public void cancelCollect(String infoId) {
        UserInfoBean user = userModel.getLoginUser();
        if (user == null || StringUtils.isEmpty(user.getUuid())) {
            return;
        }
        Map<String, String> params = mFavoriteModel.buildCollectParams(user.getUuid(), infoId, "2");
        ApiClient.requestInterface("jmportalnzjk", "cancelCollect",
                params, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String falg = object.optString("result", "false");
                            String message = object.optString("message", "");
                            if ("true".equals(falg)) {
                                // The success text comes from resources rather than from the
                                // server message.
                                ToastUtils.showToast(R.string.favorite_cancle);
                                if (getView() != null) {
                                    getView().setRefreshing(false);
                                }
                            } else {
                                ToastUtils.showToast(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("取消收藏失败");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtils.showToast(message);
                    }
                });
    }

    /**
     * Fetches counts for the article and shows the comment count only when it is non-empty and not
     * "0". For example, "12" reaches showMessage("12"), while "0", "" or null shows nothing.
     * Request errors are ignored.
     */
    public void loadCommentCount(String siteid, String infoid, int type) {
        // The type argument is sent as its decimal string.
        Map<String, String> params = mPariseModel.buildPraiseParams(infoid, siteid, String.valueOf(type));

        ApiClient.requestInterface("jmportalnzjk", "infocount",
                params, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        // A parse failure from Gson is not caught in this callback.
                        PariseNumBean pariseBean = gson.fromJson(result, PariseNumBean.class);
                        String commentnum = pariseBean.getCommentnum();
                        if (!StringUtils.isEmpty(commentnum) && !"0".equals(commentnum) && getView() != null) {
                            getView().showMessage(commentnum);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }
}
