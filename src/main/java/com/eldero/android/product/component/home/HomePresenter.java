/*
 * Loads one channel's home sections from the local cache and from the server, and keeps the cache
 * in step with each server reply. loadHomeResources subscribes to HomeModel's database query for
 * the fragment's lifetime. fetchHomePage posts the page request, parses each resource with its
 * articles and light apps, replaces the stored rows for that resource and channel, and then shows
 * the new list. Both paths end in showResources. Server errors, empty replies and bad JSON only
 * stop the refresh indicator, and errors and bad JSON also show a message.
 */
package com.eldero.android.product.component.home;

import android.annotation.SuppressLint;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.ResultObserver;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeContract.View, FragmentEvent> implements HomeContract.Presenter {
    private HomeModel mHomeModel = new HomeModel();

    @SuppressLint("CheckResult")
    public void loadHomeResources(String channelid) {
        // The subscription is dropped when the fragment reaches DESTROY, so a database result that
        // arrives later is not delivered.
        mHomeModel.loadResources(channelid)
                .compose(getProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> res) {
                        // An empty cache shows nothing and leaves the page to the network fetch.
                        if (res != null && res.size() > 0) {
                            if (getView() != null) {
                                getView().showResources(res);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * Fields are copied by key, with defaults for missing keys: strings become empty, orderid and
     * issearch become 0, and iscomment becomes 1. channelid comes from the request, not from the
     * JSON.
     */
    private ResourceBean parseResource(JSONObject obj, String channelid) {
        ResourceBean resource = new ResourceBean();
        resource.setChannelid(channelid);
        resource.setResourceid(obj.optString("resourceid", ""));
        resource.setParid(obj.optString("parid", ""));
        resource.setResourcename(obj.optString("resourcename", ""));
        resource.setInventtype(obj.optString("inventtype", ""));
        resource.setCommontype(obj.optString("commontype", ""));
        resource.setHudongtype(obj.optString("hudongtype", ""));
        resource.setHudongurl(obj.optString("hudongurl", ""));
        resource.setLightapptype(obj.optString("lightapptype", ""));
        resource.setLightappurl(obj.optString("lightappurl", ""));
        resource.setResourcetype(obj.optString("resourcetype", ""));
        resource.setCateimgurl(obj.optString("cateimgurl", ""));
        resource.setIslogin(obj.optString("islogin", ""));
        resource.setBannerid(obj.optString("bannerid", ""));
        resource.setOrderid(obj.optInt("orderid", 0));
        resource.setIscomment(obj.optInt("iscomment", 1));
        resource.setIssearch(obj.optInt("issearch", 0));
        resource.setTime(obj.optString("time", ""));
        resource.setApplayout(obj.optString("applayout", ""));
        return resource;
    }

    private InfoBean parseInfo(JSONObject obj, String resourceid) {
        InfoBean info = new InfoBean();
        // Mark "c" is the value HomeModel's queries and the delete steps in fetchHomePage filter
        // on.
        info.setMark("c");
        info.setResourceId(resourceid);
        info.setInfoId(obj.optString("titleid", ""));
        info.setResourceId(obj.optString("resourceid", ""));
        info.setInfoTitle(obj.optString("titletext", ""));
        info.setTitleSubText(obj.optString("titlesubtext", ""));
        info.setTime(obj.optString("time", ""));
        info.setSource(obj.optString("source", ""));
        info.setOrderId(obj.optInt("orderid", 0));
        // The _source tag in the image URL is stored as _middle; HomeFragment's banner later turns
        // that into _big.
        info.setImageUrl(obj.optString("imageurl", "").replaceAll("_source", "_middle"));
        info.setUrl(obj.optString("url", ""));
        info.setTopId(obj.optInt("topid", 0));
        info.setPoiLocation(obj.optString("poilocation", ""));
        info.setPoiType(obj.optString("poitype", ""));
        info.setAddress(obj.optString("address", ""));
        info.setInfoType(obj.optString("infotype", ""));
        info.setListType(obj.optString("listtype", ""));
        info.setZtId(obj.optString("ztid", ""));
        info.setZName(obj.optString("zname", ""));
        info.setCommentCount(obj.optInt("commentcount", 0));
        info.setIsComment(obj.optInt("iscomment", 1));
        info.setAudioTime(obj.optString("audiotime", ""));
        info.setAudioUrl(obj.optString("audiourl", ""));
        info.setTagName(obj.optString("tagname", ""));
        info.setTagColor(obj.optString("tagcolor", ""));
        return info;
    }

    /**
     * Unlike parseInfo, missing keys fall back to optString's own default, the empty string.
     */
    private LightAppBean parseLightApp(JSONObject obj, String resourceId) {
        LightAppBean lightApp = new LightAppBean();
        lightApp.setResourceid(resourceId);
        lightApp.setMark("c");
        lightApp.setAppid(obj.optString("appid"));
        lightApp.setAppname(obj.optString("appname"));
        lightApp.setUrl(obj.optString("url"));
        lightApp.setIconpath(obj.optString("iconpath"));
        lightApp.setLightapptype(obj.optString("lightapptype"));
        lightApp.setHudongtype(obj.optString("hudongtype"));
        lightApp.setIsshowtopview(obj.optString("isshowtopview"));
        lightApp.setIsopen(obj.optString("isopen"));
        return lightApp;
    }

    /**
     * 查询栏目列表接口
     */
    public void fetchHomePage(String channelid) {
        // Every reply that gets no resources ends the refresh indicator directly. Only a parsed
        // reply with at least one resource updates the cache and the view.
        ApiClient.requestInterface("jmportalnzjk", "getcomppageinterface",
                mHomeModel.buildRequestParams(channelid),
                new HttpCallback<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().stopRefresh();
                            getView().showMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String res) {
                        try {
                            ConfigUtils.getInstance().getString("comppage", "-1");
                            JSONObject homeRes = new JSONObject(res);
                            // The reply's flag is stored under "comppage" for every parsed reply,
                            // even when no resources follow.
                            String flag = homeRes.optString("flag", "");
                            ConfigUtils.getInstance().put("comppage", flag);
                            JSONArray resArr = homeRes.optJSONArray("resource");
                            // A missing or empty "resource" array leaves both the cache and the
                            // shown page unchanged.
                            if (resArr != null && resArr.length() > 0) {
                                List<ResourceBean> resources = new ArrayList<>();
                                for (int j = 0; j < resArr.length(); j++) {
                                    JSONObject resObj = resArr.optJSONObject(j);
                                    ResourceBean resource = parseResource(resObj, channelid);
                                    JSONArray infoArr = resObj.optJSONArray("infos");
                                    JSONArray appArr = resObj.optJSONArray("apps");
                                    // A resource's stored articles are replaced only when the
                                    // reply carries at least one. A resource that arrives with no
                                    // infos keeps its old rows, and this object gets no list set.
                                    if (infoArr != null && infoArr.length() > 0) {
                                        List<InfoBean> infos = new ArrayList<>();
                                        for (int i = 0; i < infoArr.length(); i++) {
                                            JSONObject infoObj = infoArr.optJSONObject(i);
                                            InfoBean info = parseInfo(infoObj, resource.getResourceid());
                                            infos.add(info);
                                        }
                                        //删除数据库中原有的栏目信息列表
                                        DatabaseManager.getInstance().getInfoDao().queryBuilder()
                                                .where(InfoBeanDao.Properties.ResourceId.eq(resource.getResourceid()),
                                                        InfoBeanDao.Properties.Mark.eq("c"))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();
                                        //数据库添加文章列表
                                        DatabaseManager.getInstance().getInfoDao().insertInTx(infos);
                                        // The same list stays on the resource, so the view can
                                        // draw it without reading the database back.
                                        resource.setInfoList(infos);
                                    }
                                    // Light apps follow the same rule. Rows with this resource id
                                    // and mark "c" are deleted and replaced only when the reply
                                    // has apps.
                                    if (appArr != null && appArr.length() > 0) {
                                        List<LightAppBean> lightApps = new ArrayList<>();
                                        for (int i = 0; i < appArr.length(); i++) {
                                            JSONObject appObj = appArr.optJSONObject(i);
                                            LightAppBean lightApp = parseLightApp(appObj, resource.getResourceid());
                                            lightApps.add(lightApp);
                                        }
                                        DatabaseManager.getInstance().getLightAppDao().queryBuilder()
                                                .where(LightAppBeanDao.Properties.Resourceid.eq(resource.getResourceid()),
                                                        LightAppBeanDao.Properties.Mark.eq("c"))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();
                                        DatabaseManager.getInstance().getLightAppDao().insertInTx(lightApps);
                                        resource.setAppList(lightApps);
                                    }
                                    // Resources are collected first so the channel's rows can be
                                    // replaced in one delete and one insert after the loop. A
                                    // resource absent from this reply drops out of the cache,
                                    // while its stored article and app rows are not deleted here.
                                    resources.add(resource);
                                }
                                //删除数据库中原有的频道信息列表
                                DatabaseManager.getInstance().getResourceDao().queryBuilder()
                                        .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                //数据库添加新的栏目信息列表
                                DatabaseManager.getInstance().getResourceDao().insertInTx(resources);
                                if (getView() != null) {
                                    // showResources also ends the refresh indicator, so no
                                    // separate stopRefresh is needed on this path.
                                    getView().showResources(resources);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().stopRefresh();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged, the refresh indicator is stopped and the
                            // error is shown.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().stopRefresh();
                                getView().showMessage(e.getMessage());
                            }
                        }
                    }
                });
    }
}
