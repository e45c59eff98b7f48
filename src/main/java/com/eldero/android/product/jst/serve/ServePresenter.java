/*
 * Loads the sections of a channel's service page from two sources and hands them to the view.
 * queryComppage forwards the list that the home model's queryChancates yields. requestComppage
 * parses the server's JSON, replaces the stored infos, apps and resources in the local database,
 * and then shows the fresh list. queryUserInfo reads the current user synchronously and passes it
 * straight to the view. Each asynchronous callback that touches the view first checks that a view
 * is still attached, and both requests are tied to the fragment lifecycle.
 */
package com.eldero.android.product.jst.serve;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.home.JstHomeModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServePresenter extends BasePresenter<ServeContract.View, FragmentEvent> implements ServeContract.Presenter {

    private JstHomeModel mHomeModel;
    private JstUserModel mUserModel;

    /**
     * Each presenter creates its own home and user models.
     */
    public ServePresenter() {
        mHomeModel = new JstHomeModel();
        mUserModel = new JstUserModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryComppage(String channelid) {
        // Only a non-empty list reaches the view; a null or empty list, or a failure, leaves the
        // page and spinner untouched.
        mHomeModel.queryChancates(channelid)
                .compose(getLifecycle().bindToLifecycle())
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resultJstbeans) {
                        if (resultJstbeans != null && resultJstbeans.size() > 0) {
                            if (ServePresenter.this.getView() != null) {
                                ServePresenter.this.getView().showHomePage(resultJstbeans);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    @Override
    public void requestComppage(String channelid) {
        mHomeModel.requestFirst(channelid)
               .execute(getLifecycle(), new RequestCallBack<String>() {
                   @Override
                   public void onSuccess(String result) {
                       try {
                           JSONObject firstObj = new JSONObject(result);
                           // The flag is stored before the resource array is checked, so even a
                           // response without resources updates the "comppage" preference ("" when
                           // absent).
                           String flag = firstObj.optString("flag","");

                           SPUtils.init().put("comppage", flag);

                           JSONArray resourceArray = firstObj.optJSONArray("resource");
                           if (resourceArray != null && resourceArray.length() > 0) {
                               List<ResourceBean> resourceBeans = new ArrayList<>();
                               for (int i = 0; i < resourceArray.length(); i++) {
                                   JSONObject resourceObj = resourceArray.optJSONObject(i);
                                   // Each resource carries the channel id, which the delete by
                                   // channel below relies on.
                                   ResourceBean resourceBean = parserResource(resourceObj, channelid);

                                   JSONArray infoArray = resourceObj.optJSONArray("infos");
                                   JSONArray appArray = resourceObj.optJSONArray("apps");
                                   if (infoArray != null && infoArray.length() > 0) {
                                       List<InfoBean> infoBeans = new ArrayList<>();
                                       for (int j = 0; j < infoArray.length(); j++) {
                                           JSONObject infoObj = infoArray.optJSONObject(j);
                                           InfoBean infoBean = parserInfos(infoObj, resourceBean.getResourceId());
                                           infoBeans.add(infoBean);
                                       }
                                       // Only this resource's rows marked "c" are replaced, which
                                       // are exactly the rows parserInfos creates; a resource that
                                       // arrives without infos skips this block and keeps its
                                       // older stored infos.
                                       DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),
                                               InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                       DbUtils.getInstance().info().insertInTx(infoBeans);
                                       resourceBean.setInfos(infoBeans);
                                   }

                                   if (appArray != null && appArray.length() > 0) {
                                       List<LightAppBean> appBeans = new ArrayList<>();
                                       for (int j = 0; j < appArray.length(); j++) {
                                           JSONObject appObj = appArray.optJSONObject(j);
                                           LightAppBean appBean = parserApps(appObj, resourceBean.getResourceId());
                                           appBeans.add(appBean);
                                       }
                                       // Apps follow the same rule as infos: only this resource's
                                       // "c" rows are deleted and reinserted.
                                       DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),
                                               LightAppBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                       DbUtils.getInstance().app().insertInTx(appBeans);
                                       resourceBean.setApps(appBeans);
                                   }
                                   resourceBeans.add(resourceBean);
                               }
                               // Resource rows are replaced for the whole channel after the
                               // children are stored; a resource missing from the new response
                               // loses its row here, but its info and app rows are not deleted by
                               // this method.
                               DbUtils.getInstance().resource()
                                       .queryBuilder()
                                       .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                       .buildDelete()
                                       .executeDeleteWithoutDetachingEntities();
                               DbUtils.getInstance().resource().insertInTx(resourceBeans);

                               if (ServePresenter.this.getView() != null) {
                                   ServePresenter.this.getView().showHomePage(resourceBeans);
                               }
                           } else {
                               // An absent or empty resource array changes nothing in the database
                               // and only stops the spinner.
                               if (ServePresenter.this.getView() != null) {
                                   ServePresenter.this.getView().showEmptyView();
                               }
                           }
                       } catch (JSONException e) {
                           // An unparseable body is treated like an empty response.
                           e.printStackTrace();
                           if (ServePresenter.this.getView() != null) {
                               ServePresenter.this.getView().showEmptyView();
                           }
                       }
                   }

                   @Override
                   public void onFail(int errorCode, String message) {
                       if(ServePresenter.this.getView()!=null){
                           ServePresenter.this.getView().showEmptyView();
                           ServePresenter.this.getView().toastMessage(message);
                       }
                   }
               });
    }


    @Override
    public void queryUserInfo() {
        JstUserBean jstUserBean = mUserModel.getUserInfo();
        ServePresenter.this.getView().setUserInfo(jstUserBean);
    }

    /**
     * Missing string fields become "", and missing ints become 0, except iscomment, which defaults
     * to 1; the channel id comes from the caller, not from the JSON.
     */
    private ResourceBean parserResource(JSONObject resource, String channelid) {
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setChannelid(channelid);
        resourceBean.setResourceId(resource.optString("resourceid", ""));
        resourceBean.setParid(resource.optString("parid", ""));
        resourceBean.setResourceName(resource.optString("resourcename", ""));
        resourceBean.setInventtype(resource.optString("inventtype", ""));
        resourceBean.setCommonType(resource.optString("commontype", ""));
        resourceBean.setHudongType(resource.optString("hudongtype", ""));
        resourceBean.setHudongUrl(resource.optString("hudongurl", ""));
        resourceBean.setLightapptype(resource.optString("lightapptype", ""));
        resourceBean.setLightappurl(resource.optString("lightappurl", ""));
        resourceBean.setResourceType(resource.optString("resourcetype", ""));
        resourceBean.setCateimgUrl(resource.optString("cateimgurl", ""));
        resourceBean.setIslogin(resource.optString("islogin", ""));
        resourceBean.setBannerid(resource.optString("bannerid", ""));
        resourceBean.setOrderid(resource.optInt("orderid", 0));
        resourceBean.setIscomment(resource.optInt("iscomment", 1));
        resourceBean.setIssearch(resource.optInt("issearch", 0));
        resourceBean.setTime(resource.optString("time", ""));
        resourceBean.setApplayout(resource.optString("applayout", ""));
        resourceBean.setSpec(resource.optString("spec",""));
        return resourceBean;
    }

    /**
     * Maps the server keys to bean fields (titleid to infoId, titletext to infotitle) and marks
     * each bean "c", which matches the delete filter in requestComppage.
     */
    private InfoBean parserInfos(JSONObject info, String resdourceid) {
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resdourceid);
        infoBean.setInfoId(info.optString("titleid", ""));
        infoBean.setInfotitle(info.optString("titletext", ""));
        infoBean.setTitleSubtext(info.optString("titlesubtext", ""));
        infoBean.setTime(info.optString("time", ""));
        infoBean.setSource(info.optString("source", ""));
        infoBean.setOrderId(info.optInt("orderid", 0));
        // Image paths are stored in their "_middle" form; for example, "x_source.png" is stored as
        // "x_middle.png".
        infoBean.setImageurl(info.optString("imageurl", "").replaceAll("_source", "_middle"));
        infoBean.setUrl(info.optString("url", ""));
        infoBean.setTopId(info.optInt("topid", 0));
        infoBean.setPoiLocation(info.optString("poilocation", ""));
        infoBean.setPoitype(info.optString("poitype", ""));
        infoBean.setAddress(info.optString("address", ""));
        infoBean.setInfoType(info.optString("infotype", ""));
        infoBean.setListType(info.optString("listtype", ""));
        infoBean.setZtid(info.optString("ztid", ""));
        infoBean.setZname(info.optString("zname", ""));
        infoBean.setCommentcount(info.optInt("commentcount", 0));
        infoBean.setIscomment(info.optInt("iscomment", 1));
        infoBean.setAudiotime(info.optString("audiotime", ""));
        infoBean.setAudiourl(info.optString("audiourl", ""));
        infoBean.setTagname(info.optString("tagname", ""));
        infoBean.setTagcolor(info.optString("tagcolor", ""));
        return infoBean;
    }

    /**
     * optString without a default returns "" for a missing key, so every app field is non-null;
     * the bean is marked "c" like the infos.
     */
    private LightAppBean parserApps(JSONObject appObj, String resourceid) {
        LightAppBean appBean = new LightAppBean();
        appBean.setResourceid(resourceid);
        appBean.setMark("c");
        appBean.setAppid(appObj.optString("appid"));
        appBean.setAppname(appObj.optString("appname"));
        appBean.setUrl(appObj.optString("url"));
        appBean.setIconpath(appObj.optString("iconpath"));
        appBean.setLightapptype(appObj.optString("lightapptype"));
        appBean.setHudongtype(appObj.optString("hudongtype"));
        appBean.setIsshowtopview(appObj.optString("isshowtopview"));
        appBean.setIsopen(appObj.optString("isopen"));
        return appBean;
    }
}
