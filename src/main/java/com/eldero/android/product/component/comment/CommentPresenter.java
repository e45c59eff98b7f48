/*
 * Drives the comment screen: each public method builds request parameters through a model, sends
 * one asynchronous request with ApiClient.requestInterface, and turns the reply into calls on the
 * attached CommentContract.View. Refresh and load-more call the same listComment endpoint and
 * parse replies the same way. They differ only in the cursor fields passed to buildListParams and
 * in which view callbacks fire on empty or failed results. Every callback re-checks getView()
 * because the view can be gone by the time a reply arrives, and a successful submit chains into
 * reportStatistics, whose reply is only logged.
 */
package com.eldero.android.product.component.comment;

import android.util.Log;

import com.google.gson.Gson;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ResultCallback;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommentContract.View, ActivityEvent> implements CommentContract.Presenter {

    /**
     * Each model is used only to build request parameters or, for userModel, to read the logged-in
     * user.
     */
    private CommentModel mCommentModel = new CommentModel();
    private PariseModel mPariseModel = new PariseModel();
    private StatisticsModel statisticsModel = new StatisticsModel();
    private UserModel userModel = new UserModel();


    /**
     * 自定义数据上报
     */
    public void reportStatistics(String resourceId, String uuid, String app, String operation) {
        UserInfoBean userInfoBean = userModel.getLoginUser();
        // The user bean is handed over as returned, with 0L, "1" and the fixed app tag filling the
        // other slots of buildActionParams.
        Map<String, String> params = statisticsModel.buildActionParams(userInfoBean, 0L, resourceId, "1", operation, uuid, app, "JMPORTAL");
        // Both outcomes are only written to the log under tag HC, so a failed report never reaches
        // the view.
        ApiClient.requestInterface("jmubanjzk", "jdaaszdycollect", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i("HC", "自定义数据埋点:" + response);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("HC", "自定义数据埋点:" + msg);
            }
        });

    }
    public void loadMoreComments(String siteId, String resourceId, String lasthashcode, String lasttimestamp) {
        // The last loaded item's hash and timestamp are sent with mode "1"; refreshComments sends
        // an empty hash with "0", so only these fields tell the two requests apart.
        Map<String, String> param = mCommentModel.buildListParams(siteId, resourceId, lasthashcode, lasttimestamp, "1");
        ApiClient.requestInterface("jmportalnzjk", "listComment", param, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A fresh Gson per reply maps each element's fields onto CommentBean by Gson's
                    // default name matching.
                    Gson json = new Gson();
                    List<CommentBean> mCommentList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // optJSONArray returns null when infolist is missing or not an array; the loop
                    // condition then skips parsing, and the empty list leads to showEmptyComments.
                    JSONArray jsonArray = jsonObject.optJSONArray("infolist");
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject childNodesJSONObject = jsonArray.optJSONObject(i);
                        // Each element is re-serialised and handed to Gson; a non-object element
                        // makes optJSONObject return null and toString throw, which the catch
                        // below turns into showEmptyComments.
                        CommentBean commentBean = json.fromJson(childNodesJSONObject.toString(), CommentBean.class);
                        mCommentList.add(commentBean);
                    }
                    // An empty page, a parse error and a network failure all end in
                    // showEmptyComments, so the view cannot tell them apart.
                    if (mCommentList.size() > 0) {
                        if (getView() != null) {
                            getView().showMoreComments(mCommentList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyComments();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showEmptyComments();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure also shows the empty state here, not an error message.
                if (getView() != null) {
                    getView().showEmptyComments();
                }
            }
        });
    }

    public void likeComment(String siteId, String commentId, int likeCount, final int position) {
        // likeCount goes to the server as its decimal string, so 5 becomes "5"; position is not
        // sent but kept final so the callback can hand it back to onLikeSuccess.
        Map<String, String> param = mPariseModel.buildPraiseRequestParams(siteId, commentId, String.valueOf(likeCount));
        ApiClient.requestInterface("jmportalnzjk", "goodAdd", param, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.optString("result", "");
                    String message = jsonObject.optString("message", "");
                    // Only the exact strings "true" and "false" are handled; any other or missing
                    // result, or a JSONException, leaves the view untouched.
                    if ("true".equals(result)) {
                        if (getView() != null) {
                            getView().onLikeSuccess(position);
                        }
                    } else if ("false".equals(result)) {
                        if (getView() != null) {
                            getView().showError(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (getView() != null) {
                    // A transport failure shows the callback's msg, while a "false" result shows
                    // the server's message field.
                    getView().showError(msg);
                }
            }
        });
    }

    public void refreshComments(String siteId, String resourceId, String lasttimestamp) {
        // Refresh sends an empty hash and mode "0" with the given timestamp.
        Map<String, String> param = mCommentModel.buildListParams(siteId, resourceId, "", lasttimestamp, "0");
        ApiClient.requestInterface("jmportalnzjk", "listComment", param, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson json = new Gson();
                    List<CommentBean> mCommentList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("infolist");
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject childNodesJSONObject = jsonArray.optJSONObject(i);
                        CommentBean commentBean = json.fromJson(childNodesJSONObject.toString(), CommentBean.class);
                        mCommentList.add(commentBean);
                    }
                    // Unlike load-more, an empty or unparsable refresh only stops the spinner and
                    // does not call showComments, so the view receives no new list.
                    if (mCommentList.size() > 0) {
                        if (getView() != null) {
                            getView().showComments(mCommentList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().stopRefresh();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().stopRefresh();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A refresh failure both stops the spinner and shows the error text.
                if (getView() != null) {
                    getView().stopRefresh();
                    getView().showError(errorMsg);
                }
            }
        });
    }

    /**
     * titleid and resourceid are final because the success callback reuses them for the statistics
     * report.
     */
    public void submitComment(final String titleid, final String resourceid, String commentContent, String reviwdId, String linkUrl) {
        UserInfoBean userInfoBean = userModel.getLoginUser();
        // With no logged-in user the comment is still submitted, with an empty user id.
        String userId = userInfoBean == null ? "" : userInfoBean.getLoginname();
        Map<String, String> params = mCommentModel.buildSubmitParams(titleid, resourceid, commentContent, reviwdId, userId, linkUrl);
        ApiClient.requestInterface("jmportalnzjk", "addComment", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "");
                    // autoaudit picks the message: "true" shows the plain success text with true,
                    // "false" the awaiting-review text with false, and any other value shows
                    // nothing; in all three cases the comment is still reported to statistics.
                    if ("true".equals(result)) {
                        String autoAudit = jsonObject.optString("autoaudit", "");
                        if ("true".equals(autoAudit)) {
                            if (getView() != null) {
                                getView().showSubmitResult("评论成功", true);
                            }
                        } else if ("false".equals(autoAudit)) {
                            if (getView() != null) {
                                getView().showSubmitResult("评论成功，待审核", false);
                            }
                        }
                        // Arguments shift here: resourceid fills resourceId, titleid is passed as
                        // the uuid argument, app is empty and the operation is "commented".
                        reportStatistics(resourceid, titleid, "", "commented");
                    } else {
                        String message = jsonObject.optString("message", "");
                        if (getView() != null) {
                            getView().showError(message);
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply is only printed; the view gets neither a result nor an
                    // error.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showError(errorMsg);
                }
            }
        });

    }
}
