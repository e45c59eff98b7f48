/*
 * Supplies the home screen's data from two places: a local database read wrapped in an Observable,
 * and GET request builders for the home page, for next-level categories and for categories.
 * queryChancates loads a channel's resources, attaches each one's infos or apps, and emits the
 * whole list once. The three builders send the same site, version, client and uuid parameters,
 * each with a timestamp and a token derived from it, and return the request unsent so the caller
 * runs it.
 */
package com.eldero.android.product.jst.home;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.complat.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class JstHomeModel {

    /**
     * Nothing is read until subscription. The list arrives as one onNext followed by onComplete,
     * and an exception thrown by a query reaches the subscriber through onError, because
     * Observable.create routes it there.
     */
    public Observable<List<ResourceBean>> queryChancates(String channelid){
        return Observable.create((ObservableEmitter<List<ResourceBean>> emitter) -> {
            // Takes the channel's resources, lowest orderid first.
            List<ResourceBean> resourcebeans = DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            for(ResourceBean bean : resourcebeans){
                // Only type "2" gets infos and only type "3" gets apps, both limited to rows
                // marked "c". Infos sort by topId descending, then orderId ascending, so rows with
                // a higher topId come first. Resources of other types pass through with no
                // children attached.
                if("2".equals(bean.getResourceType())){
                    List<InfoBean> info = DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(bean.getResourceId()),
                                                                                            InfoBeanDao.Properties.Mark.eq("c"))
                                                                                            .orderDesc(InfoBeanDao.Properties.TopId)
                                                                                            .orderAsc(InfoBeanDao.Properties.OrderId).build().list();
                    bean.setInfos(info);
                }else if("3".equals(bean.getResourceType())){
                    List<LightAppBean> app = DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceId()),
                                                                                          LightAppBeanDao.Properties.Mark.eq("c"))
                                                                                          .build().list();
                    bean.setApps(app);
                }
            }
            emitter.onNext(resourcebeans);
            emitter.onComplete();
        }).observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }
    public GetRequest requestFirst(String channelid){
        // uniquecode and tokenuuid use the same Date, so the token matches the timestamp sent: at
        // time t, the token is the MD5 hex string of t, a fixed text and the uuid joined in that
        // order.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/getcomppage.do")
                .addParam("siteid","1")
                .addParam("version","1.0.1")
                .addParam("clienttype","3")
                .addParam("uuid",uuid)
                .addParam("uniquecode",date.getTime()+"")
                .addParam("tokenuuid",EncryptUtils.encryptMD5ToString(date.getTime()+"TOKEN_SALT"+uuid))
                .addParam("channelid",channelid);
    }

    /**
     * Differs from requestFirst only in its endpoint and in sending cateid with type 1 instead of
     * channelid.
     */
    public GetRequest requestCities(String cateid){
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/nextlevelcates.do")
                .addParam("siteid","1")
                .addParam("version","1.0.1")
                .addParam("clienttype","3")
                .addParam("uuid",uuid)
                .addParam("uniquecode",date.getTime()+"")
                .addParam("tokenuuid",EncryptUtils.encryptMD5ToString(date.getTime()+"TOKEN_SALT"+uuid))
                .addParam("cateid",cateid)
                .addParam("type","1");
    }

    /**
     * Same parameters as requestCities; only the endpoint differs.
     */
    public GetRequest requestDepartment(String cateid){
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/cates.do")
                .addParam("siteid","1")
                .addParam("version","1.0.1")
                .addParam("clienttype","3")
                .addParam("uuid",uuid)
                .addParam("uniquecode",date.getTime()+"")
                .addParam("tokenuuid",EncryptUtils.encryptMD5ToString(date.getTime()+"TOKEN_SALT"+uuid))
                .addParam("cateid",cateid)
                .addParam("type","1");
    }


}
