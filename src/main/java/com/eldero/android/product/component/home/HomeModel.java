/*
 * Supplies home-page data from two sides. loadResources reads a channel's stored sections from the
 * local database as an Observable, and buildRequestParams assembles the parameter map for the
 * server request. The stored rows are the ones HomePresenter writes after a successful fetch, and
 * both sides read or write child rows with mark "c".
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.http.transformer.RxTransformer;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel {
    /**
     * 查询栏目展示数据
     */
    public Observable<List<ResourceBean>> loadResources(String channelid) {
        // Nothing runs until subscription. The emitter then sends one list and completes, and the
        // list is empty when the channel has no stored resources.
        return Observable.<List<ResourceBean>>create(emitter -> {
            List<ResourceBean> resources = DatabaseManager.getInstance().getResourceDao().queryBuilder()
                    .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                    .orderAsc(ResourceBeanDao.Properties.Orderid)
                    .build().list();
            // Children are attached by type. Type "2" gets stored articles ordered by topId
            // descending, then orderId ascending, so a higher topId comes first. Type "3" gets
            // stored light apps in query order. Other types get neither.
            for (ResourceBean resource : resources) {
                if ("2".equals(resource.getResourcetype())) {
                    List<InfoBean> infos = DatabaseManager.getInstance().getInfoDao().queryBuilder()
                            .where(
                                    InfoBeanDao.Properties.ResourceId.eq(resource.getResourceid()),
                                    InfoBeanDao.Properties.Mark.eq("c"))
                            .orderDesc(InfoBeanDao.Properties.TopId)
                            .orderAsc(InfoBeanDao.Properties.OrderId)
                            .build().list();
                    resource.setInfoList(infos);
                } else if ("3".equals(resource.getResourcetype())) {
                    List<LightAppBean> lightApps = DatabaseManager.getInstance().getLightAppDao().queryBuilder()
                            .where(LightAppBeanDao.Properties.Resourceid.eq(resource.getResourceid()),
                                    LightAppBeanDao.Properties.Mark.eq("c"))
                            .build().list();
                    resource.setAppList(lightApps);
                }
            }
            emitter.onNext(resources);
            emitter.onComplete();
        }).observeOn(Schedulers.io())
                .compose(RxTransformer.transformer());
    }

    public Map<String, String> buildRequestParams(String channelId) {
        // One timestamp feeds both uniquecode and the token input, so both carry the same
        // millisecond value. For example, time 123456 gives uniquecode "123456" and a token
        // encrypted from "123456", a fixed string and the device id.
        Date date = new Date();
        String appUuid = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", appUuid);
        params.put("uniquecode", "" + date.getTime());
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + appUuid));
        params.put("channelid", channelId);
        return params;
    }
}
