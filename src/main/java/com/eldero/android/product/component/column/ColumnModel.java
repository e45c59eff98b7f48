package com.eldero.android.product.component.column;

import com.eldero.android.complat.http.transformer.RxTransformer;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.AppConfig;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.PostRequest;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ColumnModel - 栏目数据获取并封装
 */
public class ColumnModel {

    /**
     * 获取频道下的资源列表（降序）
     *
     * @param channelId 频道id
     * @param isShow    显示标志，为空时不按此过滤
     */
    public Observable<List<ResourceBean>> queryChannelResourcesDesc(String channelId, String isShow) {
        // The query runs at subscription time and emits a single list, possibly empty, then
        // completes.
        return Observable.<List<ResourceBean>>create(emitter -> {
            List<ResourceBean> list;
            // A null or empty isShow returns every resource of the channel regardless of its show
            // flag.
            if (StringUtils.isEmpty(isShow)) {
                list = DatabaseManager.getInstance().getResourceDao().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelId)).orderDesc(ResourceBeanDao.Properties.Orderid).build().list();
            } else {
                list = DatabaseManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId)
                        , ResourceBeanDao.Properties.IsShow.eq(isShow)).orderDesc(ResourceBeanDao.Properties.Orderid).build().list();
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxTransformer.applySchedulers());
    }

    /**
     * 获取频道下的资源列表（正序）
     *
     * @param channelId 频道id
     * @param isShow    显示标志，为空时不按此过滤
     */
    public Observable<List<ResourceBean>> queryChannelResourcesAsc(String channelId, String isShow) {
        return Observable.<List<ResourceBean>>create(emitter -> {
            List<ResourceBean> list;
            if (StringUtils.isEmpty(isShow)) {
                list = DatabaseManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            } else {
                list = DatabaseManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId)
                        , ResourceBeanDao.Properties.IsShow.eq(isShow)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxTransformer.applySchedulers());
    }

    /**
     * 获取栏目下的子栏目列表
     *
     * @param cateId 栏目id
     * @param parId  父级id
     */
    public Observable<List<ResourceBean>> queryCateChildResources(String cateId, String parId) {
        return Observable.<List<ResourceBean>>create(emitter -> {
            List<ResourceBean> list = DatabaseManager.getInstance().getResourceDao().queryBuilder()
                    .where(ResourceBeanDao.Properties.Cateid.eq(cateId), ResourceBeanDao.Properties.Parid.eq(parId)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxTransformer.applySchedulers());
    }

    /**
     * 获取栏目下的资源列表（包含应用栏目）
     *
     * @param cateId 栏目id
     */
    public Observable<List<ResourceBean>> queryCateResourcesWithApps(String cateId) {
        return Observable.<List<ResourceBean>>create(emitter -> {
            // No ordering is applied here, unlike the channel and child queries.
            List<ResourceBean> list = DatabaseManager.getInstance().getResourceDao().queryBuilder()
                    .where(ResourceBeanDao.Properties.Cateid.eq(cateId)).build().list();
            // One lookup per resource; a resource without matching apps gets an empty list, and
            // only apps marked "c" are attached.
            for (ResourceBean bean : list) { // 获取栏目下的应用栏目，也可能不存在
                List<LightAppBean> apps = DatabaseManager.getInstance().getLightAppDao().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceid()),
                        LightAppBeanDao.Properties.Mark.eq("c")).build().list();
                bean.setApps(apps);
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxTransformer.applySchedulers());
    }

    /**
     * 栏目下的资源列表数据接口请求参数
     *
     * @param id 栏目id
     */
    public Map<String, String> buildCateParams(String id) {
        Date date = new Date();
        String androidId = AppConfig.getAndroidId();
        // Sends the last stored flag for this cate, "-1" before the first refresh; the presenter
        // stores the response flag under the same "cates_" key.
        String flagStr = ConfigUtils.getInstance().getString("cates_" + id, "-1"); //栏目资源列表标志
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", androidId);
        params.put("uniquecode", date.getTime() + "");
        // The token and uniquecode share one timestamp from the same Date; reading the clock twice
        // could make them disagree.
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + androidId));
        params.put("cateid", id);
        params.put("flag", flagStr);
        params.put("type", "1");
        return params;
    }

    /**
     * 频道下的资源列表数据接口请求参数
     *
     * @param id 频道id
     */
    public Map<String, String> buildChannelParams(String id) {
        // Unlike buildCateParams, no flag is sent for channels; the presenter compares flags only
        // after the response arrives.
        Date date = new Date();
        String androidId = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("channelid", id);
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", androidId);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + androidId));
        return params;
    }

    /**
     * 更新栏目
     */
    public void saveResource(ResourceBean resourceBean, String id) {
        // Fire-and-forget write on a new thread; no completion or error reaches the caller.
        Thread thread = new Thread(() -> {
            DatabaseManager.getInstance().getResourceDao().updateInTx(new ResourceBean[]{resourceBean});
        });
        thread.start();
    }

    /**
     * 更新栏目(批量)
     */
    public void saveResources(List<ResourceBean> resourceBeans, String id) {
        // Runs on a new thread for every call, with no ordering between calls; the passed beans
        // are changed on that thread, so the caller must not modify them meanwhile.
        Thread thread = new Thread(() -> {
            // Rewrites orderid to each bean's list index, e.g. [A, B, C] becomes 0, 1, 2, so the
            // ascending channel query later returns this exact order.
            for (int i = 0; i < resourceBeans.size(); i++) {
                resourceBeans.get(i).setOrderid(i);
            }
            DatabaseManager.getInstance().getResourceDao().updateInTx(resourceBeans);
        });
        thread.start();
    }

    /**
     * The name the news tab calls queryChannelResourcesAsc by.
     */
    public Observable<List<ResourceBean>> queryChancates(String channelId, String isShow) {
        return queryChannelResourcesAsc(channelId, isShow);
    }

    /**
     * The channel columns request ("chancatescol"); the caller adds channelid and flag and
     * executes it.
     */
    public PostRequest requestChancates() {
        Date date = new Date();
        String androidId = AppConfig.getAndroidId();
        return HttpUtils.post("jmportalnzjk/chancatescol")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.1.2")
                .addParam("clienttype", "3")
                .addParam("uuid", androidId)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + androidId));
    }

}
