/*
 * Loads channel lists for the view from two sources: the local database, on a pipeline bound to
 * the fragment lifecycle, and the server, through ApiClient. A remote list replaces the stored one
 * and is shown only when nothing is stored or its first channel's weexOffline differs from the
 * stored first channel's. Otherwise the view keeps whatever loadLocalChannels showed. Empty or
 * unparseable remote data and request errors both end in showLoadFailed.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.ObserverCallback;
import com.eldero.android.complat.http.schedulers.SchedulerUtils;
import com.eldero.android.product.common.DatabaseManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.List;

public class ChannelPresenter extends BasePresenter<ChannelContract.View, FragmentEvent>
        implements ChannelContract.Presenter {

    private final ChannelModel channelModel = new ChannelModel();
    /**
     * 获取缓存中的数据
     */
    public void loadLocalChannels() {
        // The DAO query runs inside create, so it runs on whatever scheduler SchedulerUtils
        // applies. The subscription is cut at the fragment's DESTROY event.
        Observable.<List<ChannelBean>>create(emitter -> {
                emitter.onNext(DatabaseManager.getInstance().getChannelDao().queryAll());
                emitter.onComplete();
        })
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new ObserverCallback<List<ChannelBean>>() {
                    @Override

                    public void onSuccess(List<ChannelBean> ChannelEntities) {
                        // A null or empty local list is ignored, so the view shows nothing from
                        // this path until the remote load answers.
                        if (ChannelEntities != null && ChannelEntities.size() > 0 && getView() != null) {
                            getView().showChannels(ChannelEntities, false); //false表示数据不是来自服务端
                        }
                    }

                    // Database errors are ignored.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    public void loadRemoteChannels() {
        ApiClient.requestInterface("jmportalnzjk", "channelfirst", channelModel.getRequestParams(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                FirstEntity firstEntity = null;
                try {
                    Gson gson = new Gson();
                    // A JSON syntax error leaves firstEntity null, so it falls into the
                    // load-failed branch below.
                    firstEntity = gson.fromJson(result, FirstEntity.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (firstEntity == null || firstEntity.getChannels() == null || firstEntity.getChannels().size() == 0) {
                    if (getView() != null) {
                        getView().showLoadFailed();
                    }
                    return;
                }

                //清除数据库所有的栏目，然后重新添加栏目
                List<ChannelBean> channelEntityList = DatabaseManager.getInstance().getChannelDao().queryAll();
                // For example, a stored first weexOffline of "1" and a remote one of "2" clear the
                // table, refill it with the remote list and show it with isRemoteData true. Equal
                // values leave both the database and the view unchanged.
                if (channelEntityList == null || channelEntityList.size() == 0 || !(channelEntityList.get(0).getWeexOffline().equals(firstEntity.getChannels().get(0).getWeexOffline()))) {
                    DatabaseManager.getInstance().getChannelDao().deleteAll();
                    DatabaseManager.getInstance().getChannelDao().insertAll(firstEntity.getChannels());
                    if (getView() != null) {
                        getView().showChannels(firstEntity.getChannels(), true); //true表示数据是来自服务端
                    }
                }
            }

            // Besides marking the load as failed, the error message is toasted.
            @Override
            public void onError(int errorCode, String message) {
                if (getView() != null) {
                    getView().showLoadFailed();
                    getView().toastMessage(message);
                }
            }
        });

    }
}
