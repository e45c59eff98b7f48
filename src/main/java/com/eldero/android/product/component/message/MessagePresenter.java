/*
 * Drives the message screen. It shows messages cached in the database, fetches fresh ones from the
 * server, replaces the cache when a refresh returns something, and appends further pages without
 * caching them. System messages are paged by a send time passed in, and user messages by page
 * number, only for a logged-in user. Every view call first checks getView() for null, since
 * network callbacks may arrive after the view is gone, and database loads are bound to the
 * fragment lifecycle and stop at its DESTROY event.
 */
package com.eldero.android.product.component.message;

import android.annotation.SuppressLint;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.MessageDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter extends BasePresenter<MessageContract.View, FragmentEvent> implements MessageContract.Presenter {
    private MessageModel mMessageModel = new MessageModel();
    private UserModel userModel = new UserModel();

    @SuppressLint("CheckResult")
    public void loadSystemMessages() {

        // The subscription is disposed when the fragment reaches DESTROY, so a result arriving
        // later is dropped.
        mMessageModel.getSystemMessages().compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(
                infos -> showSystemMessages(infos));
    }

    /**
     * A null or empty cache leaves the view untouched, so the screen keeps what it already shows
     * until a network refresh answers.
     */
    private void showSystemMessages(List<Message> infos) throws Exception {
        if (infos != null && infos.size() > 0) {
            if (getView() != null) {
                getView().showMessages(infos);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadUserMessages() {
        mMessageModel.getUserMessages().compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(
                infos -> showUserMessages(infos));
    }

    private void showUserMessages(List<Message> infos) throws Exception {
        if (infos != null && infos.size() > 0) {
            if (getView() != null) {
                getView().showMessages(infos);
            }
        }
    }

    /**
     * On success the whole user list is fetched again from page 1 rather than dropping the row
     * locally. A server refusal shows the server's message text, and a reply that is not JSON is
     * only logged.
     */
    public void removeMessage(String iid) {
        ApiClient.requestInterface("jmsnzjk", "jmsremovemsgweb", mMessageModel.buildRemoveParams(iid), new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String error) {
                if (getView() != null) {
                    getView().showMessage(error);
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A reply with no success field counts as a failure.
                    if (jsonObject.optBoolean("success", false)) {
                        refreshUserMessages();
                    } else {
                        if (getView() != null) {
                            getView().showMessage(jsonObject.optString("message", ""));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the first page of system messages: empty sendtime, type "1". A failed request shows
     * the empty state.
     */
    public void refreshSystemMessages() {
        ApiClient.requestInterface("jmportalnzjk", "pushinfolist", mMessageModel.buildSignedParams("", "1"), new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String error) {
                if (getView() != null) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onSuccess(String json) {
                MessageParser parser = new MessageParser();
                List<Message> infos = parser.parseSystemList(json);
                if (infos == null || infos.size() == 0) {
                    if (getView() != null) {
                        getView().showEmpty();
                    }
                } else {
                    // Old system rows are deleted just before inserting the new ones, so the cache
                    // holds only the latest first page. This runs only on a non-empty result, so
                    // an empty answer keeps the previous cache.
                    DatabaseManager.getInstance().getMessageDao().queryBuilder().where(MessageDao.Properties.Mark.eq("m")).buildDelete().executeDeleteWithoutDetachingEntities();
                    DatabaseManager.getInstance().getMessageDao().insertInTx(infos);
                    if (getView() != null) {
                        getView().showMessages(infos);
                    }
                }
            }
        });
    }

    /**
     * Loads a further page of system messages, from the given send time with type "2". The results
     * are appended to the view but not stored in the database, and a failed request only hides the
     * loading indicator.
     */
    public void loadMoreSystemMessages(String sendtime) {
        ApiClient.requestInterface("jmportalnzjk", "pushinfolist", mMessageModel.buildSignedParams(sendtime, "2"), new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String error) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(String json) {
                MessageParser parser = new MessageParser();
                List<Message> infos = parser.parseSystemList(json);
                if (getView() != null) {
                    // Unlike a refresh, the parsed result is passed on without checking whether it
                    // is empty.
                    getView().appendMessages(infos);
                }
            }
        });
    }

    /**
     * Reloads user messages from page 1 for the logged-in user's login name and replaces the
     * cached "u" rows on a non-empty result, as the system refresh does for "m" rows.
     */
    public void refreshUserMessages() {
        UserInfoBean userInfo = userModel.getLoginUser();
        if (userInfo != null) {
            ApiClient.requestInterface("jmsnzjk", "getMessageListweb", mMessageModel.buildUserListParams(userInfo.getLoginname(), 1), new RequestCallBack<String>() {
                @Override
                public void onFail(int code, String error) {
                    if (getView() != null) {
                        getView().showEmpty();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    MessageParser parser = new MessageParser();
                    List<Message> infos = parser.parseUserList(json);
                    if (infos == null || infos.size() == 0) {
                        if (getView() != null) {
                            getView().showEmpty();
                        }
                    } else {
                        DatabaseManager.getInstance().getMessageDao().queryBuilder().where(MessageDao.Properties.Mark.eq("u")).buildDelete().executeDeleteWithoutDetachingEntities();
                        DatabaseManager.getInstance().getMessageDao().insertInTx(infos);
                        if (getView() != null) {
                            getView().showMessages(infos);
                        }
                    }
                }
            });
        } else {
            // With no logged-in user no request is sent, and the view is only told to show
            // loading.
            if (getView() != null) {
                getView().showLoading();
            }
        }

    }

    /**
     * Fetches the given page of user messages and appends it to the view without caching it. A
     * failed request hides the loading indicator, and with no logged-in user nothing is requested.
     */
    public void loadMoreUserMessages(int pageNo) {
        UserInfoBean userInfo = userModel.getLoginUser();
        if (userInfo != null) {
            ApiClient.requestInterface("jmsnzjk", "getMessageListweb", mMessageModel.buildUserListParams(userInfo.getLoginname(), pageNo), new RequestCallBack<String>() {
                @Override
                public void onFail(int code, String error) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    MessageParser parser = new MessageParser();
                    List<Message> infos = parser.parseUserList(json);
                    if (getView() != null) {
                        getView().appendMessages(infos);
                    }
                }
            });
        } else {
            if (getView() != null) {
                getView().showLoading();
            }
        }

    }


}
