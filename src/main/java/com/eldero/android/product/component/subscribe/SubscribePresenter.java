/*
 * Coordinates the subscription screens by combining SubscribeModel's local reads with server syncs
 * and pushing the results to the attached view. Load methods read the local tables and deliver
 * lists. Sync methods call the server and store the reply locally, then either show the data
 * directly or rerun a load. The catalogue and dimension syncs replace local data only when the
 * server flag differs from the one saved in ConfigUtils; an unchanged flag leaves both the tables
 * and the view as they were. Rx subscriptions and requests are bound to the activity's DESTROY
 * event, and every view call first checks getView() for null.
 */
package com.eldero.android.product.component.subscribe;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeMyEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscribePresenter extends BasePresenter<SubscribeContract.View, ActivityEvent> implements SubscribeContract.Presenter {

    private SubscribeModel mSubscribeModel;

    public SubscribePresenter() {
        this.mSubscribeModel = new SubscribeModel();
    }

    /**
     * Reads one category's items from the local table and marks each with its subscribed state
     * before showing them.
     */
    @SuppressLint("CheckResult")
    public void loadInfosByClass(String classId) {
        mSubscribeModel.getInfosByClassId(classId).compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<SubscribeInfoBean>>() {
                    @Override
                    public void accept(List<SubscribeInfoBean> subscribeInfoBeans) throws Exception {
                        processSubscribeInfos(subscribeInfoBeans);
                    }
                });
    }

    /**
     * Sets the subscribed flag on each item with one local lookup per item, then hands the given
     * list, whose items now carry the flag, to the view. A null or empty list shows nothing, so
     * the view keeps its previous content.
     */
    private void processSubscribeInfos(List<SubscribeInfoBean> subscribeInfoBeans) throws Exception {
        List<SubscribeInfoBean> infoBeans = new ArrayList<>();
        if (subscribeInfoBeans != null && subscribeInfoBeans.size() > 0) {
            for (SubscribeInfoBean subscribeInfoBean : subscribeInfoBeans) {
                boolean isSubscribed = mSubscribeModel.isSubscribed(subscribeInfoBean.getResourceid());
                subscribeInfoBean.setSubscribed(isSubscribed);
                infoBeans.add(subscribeInfoBean);
            }
            if (getView() != null) {
                getView().showMySubscribeInfos(subscribeInfoBeans);
            }
        }
    }

    /**
     * Delivers the user's subscriptions with pinned entries first, as ordered by
     * SubscribeModel.getSubscribedInfos.
     */
    @SuppressLint("CheckResult")
    public void loadMySubscribes() {
        mSubscribeModel.getSubscribedInfos().compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<List<SubscribeInfoBean>>() {
            @Override
            public void accept(List<SubscribeInfoBean> subscribeInfoBeans) throws Exception {
                showSubscribeInfosResult(subscribeInfoBeans);
            }
        });
    }

    /**
     * A null or empty result is turned into a fresh empty list, so the view is called in both
     * cases and can clear its display, unlike processSubscribeInfos.
     */
    private void showSubscribeInfosResult(List<SubscribeInfoBean> subscribeInfoBeans) throws Exception {
        if (subscribeInfoBeans != null && subscribeInfoBeans.size() > 0) {
            if (getView() != null) {
                getView().showSubscribeInfos(subscribeInfoBeans);
            }
        } else {
            if (getView() != null) {
                getView().showSubscribeInfos(new ArrayList<>());
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadClassifies() {
        mSubscribeModel.getSubscribeClassifies().compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<List<SubscribeClassifyBean>>() {
            @Override
            public void accept(List<SubscribeClassifyBean> subscribeClassifyBeans) throws Exception {
                showClassifiesResult(subscribeClassifyBeans);
            }
        });
    }

    /**
     * Passes the list through unchanged, including an empty one.
     */
    private void showClassifiesResult(List<SubscribeClassifyBean> subscribeClassifyBeans) throws Exception {
        if (getView() != null) {
            getView().showSubscribeClassifies(subscribeClassifyBeans);
        }
    }

    /**
     * Fetches the whole catalogue. When the returned flag is non-null and differs from the saved
     * one, the new flag is saved, every local catalogue row is replaced and the view is refreshed.
     * Example: saved flag "3" and server flag "4" trigger the replace, while server flag "3"
     * changes nothing and shows nothing.
     */
    public void syncBookCates(final String classid) {
        mSubscribeModel.buildBookCateListRequest().execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showMessage(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                SubscribeEntity subscribeEntity = new Gson().fromJson(result, SubscribeEntity.class);
                String userBookCateFlag = ConfigUtils.getInstance().getString("bookcates", "-1");
                final String flag = subscribeEntity.getFlag();
                if (flag != null && !flag.equals(userBookCateFlag)) {
                    //数据有更新覆盖本地数据
                    ConfigUtils.getInstance().putString("bookcates", flag);
                    // Deleting everything before inserting means items absent from the new reply
                    // vanish locally instead of lingering.
                    DatabaseManager.getInstance().getSubscribeInfoDao().deleteAll();
                    DatabaseManager.getInstance().getSubscribeInfoDao().insertAll(subscribeEntity.getResource());
                    // With no classid, the server list is shown as is, without subscribed flags.
                    // Otherwise loadInfosByClass re-reads the category from the fresh table, which
                    // also sets the flags.
                    if (classid == null || "".equals(classid)) {
                        if (getView() != null) {
                            getView().showMySubscribeInfos(subscribeEntity.getResource());
                        }
                    } else {
                        loadInfosByClass(classid);
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's subscriptions and merges them into the local table with
     * insert-or-replace, so local rows missing from the reply are kept. It then reloads the
     * pinned-first list from the table.
     */
    public void syncMySubscribes(String loginid) {
        mSubscribeModel.buildMySubscribeListRequest(loginid).execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showMessage(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                SubscribeMyEntity subscribeEntity = new Gson().fromJson(result, SubscribeMyEntity.class);
                // Only the exact result text "success" is accepted; anything else stops loading
                // and shows the server's message.
                if ("success".equals(subscribeEntity.getResult())) {
                    DatabaseManager.getInstance().getMySubscribeDao().insertOrReplaceAll(subscribeEntity.getResource());
                    loadMySubscribes();
                } else {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showMessage(subscribeEntity.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same flag-gated replace as syncBookCates, but for the categories. On change the server's
     * list is shown in the order received, not the orderid-descending order that loadClassifies
     * uses.
     */
    public void syncClassifies() {
        mSubscribeModel.buildClassifyDimensionRequest().execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showMessage(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                SubscribeClassifyEntity classifyEntity = new Gson().fromJson(result, SubscribeClassifyEntity.class);
                String userClassifyFlag = ConfigUtils.getInstance().getString("subclassify", "-1");
                final String flag = classifyEntity.getFlag();
                if (flag != null && !flag.equals(userClassifyFlag)) {
                    //数据有更新覆盖本地维度数据
                    ConfigUtils.getInstance().putString("subclassify", flag);
                    DatabaseManager.getInstance().getSubscribeClassifyDao().deleteAll();
                    DatabaseManager.getInstance().getSubscribeClassifyDao().insertAll(classifyEntity.getClasses());
                    if (getView() != null) {
                        getView().showSubscribeClassifies(classifyEntity.getClasses());
                    }
                }
            }
        });
    }

    /**
     * Sends a subscribe (type 1) or unsubscribe (type 2) for one resource and mirrors it in the
     * local table only after the server reports success. pos and type are passed back to the view
     * in every outcome so it can find the affected row.
     */
    public void changeSubscribe(final String resourceid, String loginId, final int type, final int pos) {
        mSubscribeModel.buildSubscribeRequest(resourceid, loginId, String.valueOf(type))
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().onSubscribeFailure(pos, type);
                            getView().showMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The reply is parsed with JSONObject, and a missing result or message
                            // becomes an empty string. A parse or database exception is reported
                            // as a failure for the same pos and type, with no message shown.
                            JSONObject jsonObject = new JSONObject(result);
                            String resultx = jsonObject.optString("result", "");
                            String message = jsonObject.optString("message", "");
                            if ("success".equals(resultx)) {
                                //type 1 本地新增订阅记录，type 2 本地删除订阅记录
                                if (type == 1) {
                                    // oprtime stores the current millisecond time as text, which
                                    // places the new subscription after older ones among the
                                    // unpinned entries of getSubscribedInfos.
                                    MySubscribeBean subscribeBean = new MySubscribeBean();
                                    subscribeBean.setResourceid(resourceid);
                                    subscribeBean.setOprtime(String.valueOf(System.currentTimeMillis()));
                                    DatabaseManager.getInstance().getMySubscribeDao().insert(subscribeBean);
                                } else if (type == 2) {
                                    // Removes the row whose key equals resourceid. Any type other
                                    // than 1 or 2 changes nothing locally but is still reported as
                                    // success.
                                    DatabaseManager.getInstance().getMySubscribeDao().deleteByKey(resourceid);
                                }
                                if (getView() != null) {
                                    getView().onSubscribeSuccess(pos, type);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().onSubscribeFailure(pos, type);
                                    getView().showMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().onSubscribeFailure(pos, type);
                            }
                        }
                    }
                });
    }

    /**
     * Writes the pin state synchronously on the caller's thread, unlike the Observable-based
     * loads.
     */
    public void saveSubscribeState(String resourceId, boolean subscribed) {
        mSubscribeModel.updateSubscribeState(resourceId, subscribed);
    }

    // The screens call these under other names.

    public void getInfoList(String classId) {
        loadInfosByClass(classId);
    }

    public void requestInfoList(String classId) {
        // Names starting with request go to the server syncs, while those starting with get only
        // read the local tables.
        syncBookCates(classId);
    }

    public void getClassifyList() {
        loadClassifies();
    }

    public void requestClassifyList() {
        syncClassifies();
    }

    public void subscribe(String resourceid, String loginId, int type, int pos) {
        changeSubscribe(resourceid, loginId, type, pos);
    }

    public void requestMyInfoList(String loginid) {
        syncMySubscribes(loginid);
    }

    public void setTop(String resourceId, boolean top) {
        // true pins the resource above every other subscription; false resets it to unpinned.
        saveSubscribeState(resourceId, top);
    }

    public void getMyInfoList() {
        loadMySubscribes();
    }
}
