/*
 * Builds the signed HTTP requests for the subscription endpoints, and reads and updates the local
 * subscription tables through DatabaseManager's DAOs. Every request carries the same site,
 * version, client type and device id. Each also sends the current millisecond time as uniquecode
 * and a token from EncryptUtils over that time, a fixed key string and the device id, so every
 * call builds a fresh token. The catalogue and dimension requests also send the flag last stored
 * in ConfigUtils, which the presenter overwrites when the server returns a different one. Local
 * reads are wrapped in Observables that query when subscribed and then pass through
 * RxSchedulers.applySchedulers.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.rx.RxSchedulers;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubscribeModel {

    /**
     * 构造获取订阅栏目请求
     */
    public HttpRequest buildBookCateListRequest() {
        // Sends the catalogue flag last saved under "bookcates", or "-1" when no sync has stored
        // one yet.
        String flag = ConfigUtils.getInstance().getString("bookcates", "-1");
        Date date = new Date();
        String deviceId = AppConfig.getAndroidId();
        return HttpUtils
                .request("interfaces/bookcateslist.do")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid",
                        EncryptUtils.encrypt(date.getTime() + "YOUR_SIGN_KEY"
                                + deviceId)).addParam("flag", flag);
    }

    /**
     * 构造我订阅的列表
     */
    public HttpRequest buildMySubscribeListRequest(String loginId) {
        // Carries no stored flag; the user is identified only by the loginid parameter.
        Date date = new Date();
        String deviceId = AppConfig.getAndroidId();
        return HttpUtils
                .request("interfaces/mybookcateslist.do")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid",
                        EncryptUtils.encrypt(date.getTime() + "YOUR_SIGN_KEY"
                                + deviceId))
                .addParam("loginid", loginId);
    }

    /**
     * 构造获取可订阅的栏目维度列表
     */
    public HttpRequest buildClassifyDimensionRequest() {
        // Uses the same flag scheme as the catalogue request but under its own "subclassify" key,
        // so the category list and the item catalogue are refreshed independently.
        String flag = ConfigUtils.getInstance().getString("subclassify", "-1");
        Date date = new Date();
        String deviceId = AppConfig.getAndroidId();
        return HttpUtils
                .request("interfaces/bookcatesdimension.do")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid",
                        EncryptUtils.encrypt(date.getTime() + "YOUR_SIGN_KEY"
                                + deviceId)).addParam("flag", flag);
    }

    /**
     * type is the action code sent as text; the presenter passes 1 to subscribe and 2 to
     * unsubscribe, matching how changeSubscribe updates the local table after success.
     */
    public HttpRequest buildSubscribeRequest(String resourceid, String loginId, String type) {
        Date date = new Date();
        String deviceId = AppConfig.getAndroidId();
        return HttpUtils
                .request("interfaces/mybookcates.do")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid",
                        EncryptUtils.encrypt(date.getTime() + "YOUR_SIGN_KEY"
                                + deviceId)).addParam("loginid", loginId)
                .addParam("resourceid", resourceid).addParam("type", type);
    }

    /**
     * 清除所有订阅
     */
    public void clearAllSubscribes() {
        // Empties the local table of the user's subscriptions; catalogue and category tables are
        // untouched.
        DatabaseManager.getInstance().getMySubscribeDao().deleteAll();
    }

    /**
     * Pins or unpins a subscribed resource. Pinning sets topid one above the current maximum, so
     * the resource sorts first in getSubscribedInfos; unpinning resets topid to 0. Example: with
     * stored topids 0, 2 and 5, pinning sets 6. The row for resourceid is looked up and is
     * expected to exist already.
     */
    public void updateSubscribeState(String resourceid, boolean isSubscribe) {
        MySubscribeBean mySubscribeBean = DatabaseManager.getInstance().getMySubscribeDao().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(resourceid)).build().unique();
        int maxTopid = getMaxTopid();
        mySubscribeBean.setResourceid(resourceid);
        if (isSubscribe) {
            mySubscribeBean.setTopid(++maxTopid);
        } else {
            mySubscribeBean.setTopid(0);
        }
        DatabaseManager.getInstance().getMySubscribeDao().update(mySubscribeBean);
    }

    /**
     * Reads only the row with the highest topid by sorting descending with limit 1. An empty table
     * yields 0, so the first pin gets topid 1.
     */
    public int getMaxTopid() {
        MySubscribeBean mySubscribeBean = DatabaseManager.getInstance().getMySubscribeDao().queryBuilder().orderDesc(MySubscribeBeanDao.Properties.Topid).limit(1).build().unique();
        if (mySubscribeBean != null) {
            return mySubscribeBean.getTopid();
        }
        return 0;
    }

    public Observable<List<SubscribeInfoBean>> getSubscribedInfos() {
        return Observable.create(new ObservableOnSubscribe<List<MySubscribeBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<MySubscribeBean>> e) throws Exception {
                // Descending topid puts the most recently pinned entry first. Unpinned entries,
                // all at topid 0, fall after the pinned ones and are ordered by oprtime ascending.
                List<MySubscribeBean> mySubscribeBeans = DatabaseManager.getInstance().getMySubscribeDao().queryBuilder().orderDesc(MySubscribeBeanDao.Properties.Topid).orderAsc(MySubscribeBeanDao.Properties.Oprtime).build().list();
                e.onNext(mySubscribeBeans);
                e.onComplete();
            }
        }).map(new Function<List<MySubscribeBean>, List<SubscribeInfoBean>>() {
            @Override
            public List<SubscribeInfoBean> apply(@NonNull List<MySubscribeBean> mySubscribeBeans) throws Exception {
                List<SubscribeInfoBean> infoBeans = new ArrayList<>();
                // Joins each subscription to its catalogue entry by resourceid and copies topid
                // onto it. Subscriptions whose resource is not in the local catalogue are dropped,
                // so the result can be shorter than the subscription table.
                for (MySubscribeBean mySubscribeBean : mySubscribeBeans) {
                    SubscribeInfoBean infoBean = DatabaseManager.getInstance().getSubscribeInfoDao().queryBuilder().where(SubscribeInfoBeanDao.Properties.Resourceid.eq(mySubscribeBean.getResourceid())).build().unique();
                    if (infoBean != null) {
                        infoBean.setTopid(mySubscribeBean.getTopid());
                        infoBeans.add(infoBean);
                    }
                }
                return infoBeans;
            }
        }).observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }

    public Observable<List<SubscribeClassifyBean>> getSubscribeClassifies() {
        return Observable.create(new ObservableOnSubscribe<List<SubscribeClassifyBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SubscribeClassifyBean>> e) throws Exception {
                // Categories come back with the highest orderid first.
                List<SubscribeClassifyBean> classifyBeans = DatabaseManager.getInstance().getSubscribeClassifyDao()
                        .queryBuilder().orderDesc(SubscribeClassifyBeanDao.Properties.Orderid).build().list();
                e.onNext(classifyBeans);
                e.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    public Observable<List<SubscribeInfoBean>> getInfosByClassId(String classId) {
        return Observable.create(new ObservableOnSubscribe<List<SubscribeInfoBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SubscribeInfoBean>> e) throws Exception {
                // Returns only the items of one category, highest orderid first; an unknown
                // classId gives an empty list.
                List<SubscribeInfoBean> infoBeans = DatabaseManager.getInstance().getSubscribeInfoDao().queryBuilder().where(SubscribeInfoBeanDao.Properties.Classid.eq(classId)).orderDesc(SubscribeInfoBeanDao.Properties.Orderid).build().list();
                e.onNext(infoBeans);
                e.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * True when a subscription row exists for the id. The query runs synchronously on the calling
     * thread, and the presenter calls it once per listed item.
     */
    public boolean isSubscribed(String resourceId) {
        return DatabaseManager.getInstance().getMySubscribeDao().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(resourceId)).build().unique() != null;
    }

}
