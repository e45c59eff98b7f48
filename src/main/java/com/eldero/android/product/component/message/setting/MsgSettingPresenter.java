/*
 * Loads and changes message subscriptions for the logged-in user on behalf of the settings screen.
 * loadSettings reads the local table and shows it only if it has rows. loadSubscriptionState asks
 * the server, replaces the whole local table with a non-empty reply and shows it.
 * changeSubscription sends one app's new state and, on success, calls loadSubscriptionState again
 * so the table and list catch up. With no logged-in user, the two server calls ask the view for
 * login instead, and every view call checks getView() for null because replies can arrive after
 * the screen is gone.
 */
package com.eldero.android.product.component.message.setting;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.common.DatabaseManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgSettingPresenter extends BasePresenter<MsgSettingContract.View, ActivityEvent> implements MsgSettingContract.Presenter {
    private MsgSettingMode msgSettingMode = new MsgSettingMode();
    private UserModel userModel = new UserModel();

    /**
     * Skips null or empty lists, so an empty local table does not clear the list or hide the empty
     * view before the server answers.
     */
    private void showSettingsIfAny(List<MsgSetting> settings) throws Exception {
        if (settings != null && settings.size() > 0 && getView() != null) {
            getView().showMsgSettings(settings);
        }
    }

    /**
     * The subscription is disposed on DESTROY, so a late database read does not reach a destroyed
     * activity.
     */
    @SuppressLint("CheckResult")
    public void loadSettings() {
        // 获取数据库中的消息订阅
        msgSettingMode.getSettings()
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::showSettingsIfAny);
    }

    // 获取消息订阅状态
    public void loadSubscriptionState() {
        UserInfoBean userInfo = userModel.getLoginUser();
        if (userInfo != null) {
            ApiClient.requestInterface("jmsnzjk", "getsubcriptionstateweb",
                    msgSettingMode.buildQueryParams(userInfo.getLoginname()),
                    new ApiCallback<String>() {
                        @Override
                        public void onError(int errorCode, String msg) {
                            if (getView() != null) {
                                getView().showEmpty();
                            }
                        }

                        @Override
                        public void onSuccess(String res) {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                if (jsonObject.optBoolean("success", false)) {
                                    // A missing or null data field gives null; otherwise the array
                                    // is mapped to MsgSetting by property name, so
                                    // {"appcode":"a1","subscriptionState":"1"} sets those two
                                    // fields.
                                    List<MsgSetting> settings = jsonObject.isNull("data") ? null
                                            : JSON.parseArray(jsonObject.opt("data").toString(), MsgSetting.class);
                                    // An empty reply shows the empty view and leaves the local
                                    // table untouched, so the old rows remain in storage.
                                    if (settings == null || settings.size() == 0) {
                                        if (getView() != null) {
                                            getView().showEmpty();
                                        }
                                        return;
                                    }

                                    // 更新数据库中的消息订阅状态
                                    DatabaseManager.getInstance().getMsgSettingDao().deleteAll();
                                    // Clearing first drops rows for apps missing from this reply;
                                    // insertOrReplaceInTx then writes the new list in one
                                    // transaction, replacing any row with the same key.
                                    DatabaseManager.getInstance().getMsgSettingDao().insertOrReplaceInTx(settings);

                                    if (getView() != null) {
                                        getView().showMsgSettings(settings);
                                    }
                                } else {
                                    if (getView() != null) {
                                        // A reply without success shows the server's message, or
                                        // empty toast text when it gives none.
                                        getView().showMessage(jsonObject.optString("message", ""));
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed replies are logged, and the view shows the empty state.
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showEmpty();
                                }
                            }
                        }
                    });
        } else {
            // Without a logged-in user no request is made; the activity then shows the empty state
            // and opens the login page.
            if (getView() != null) {
                getView().showLoginRequired();
            }
        }
    }

    // 切换是否订阅状态
    public void changeSubscription(String appcode, String state) {
        UserInfoBean userInfo = userModel.getLoginUser();
        if (userInfo != null) {
            // Subscribing needs a mobile number; without one the user sees a notice and no request
            // is sent.
            if (StringUtils.isEmpty(userInfo.getMobile())) {
                if (getView() != null) {
                    getView().showMessage("您的账户未绑定手机号，无法使用该功能");
                }
                return;
            }
            String idNumber;
            // User type "1" supplies papersnumber as the id number, and every other type supplies
            // cardid; buildSubscribeParams encrypts whichever is chosen.
            if (userInfo.getUsertype().equals("1")) {
                idNumber = userInfo.getPapersnumber();
            } else {
                idNumber = userInfo.getCardid();
            }
            ApiClient.requestInterface("jmsnzjk", "subscriptionweb",
                    msgSettingMode.buildSubscribeParams(userInfo.getLoginname(),
                            userInfo.getName(),
                            idNumber,
                            userInfo.getMobile(),
                            appcode,
                            state),
                    new ApiCallback<String>() {
                        @Override
                        public void onError(int errorCode, String msg) {
                            if (getView() != null) {
                                getView().showMessage("消息订阅失败");
                            }
                        }

                        @Override
                        public void onSuccess(String res) {
                            try {
                                JSONObject resObj = new JSONObject(res);
                                if (resObj.optBoolean("success", false)) {
                                    if (getView() != null) {
                                        getView().showMessage(resObj.optString("message"));
                                    }

                                    // Reloading fetches the server state again, which rewrites the
                                    // table and calls showMsgSettings, so the toggled row's
                                    // checkbox updates only after this second reply.
                                    loadSubscriptionState();
                                } else if (getView() != null) {
                                    getView().showMessage(resObj.optString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showMessage("消息订阅失败");
                                }
                            }
                        }
                    });
        } else {
            if (getView() != null) {
                getView().showLoginRequired();
            }
        }
    }
}
