/*
 * Drives the home screen: it fetches column data (resources) through JstHomeModel, turns server
 * JSON into ResourceBean objects with nested InfoBean and LightAppBean lists, and hands them to
 * the view. requestComppage is the only path that writes to the local database: it replaces the
 * stored rows for each resource and channel, then shows the page or an empty view. requestCities
 * and requestDepartment parse the same "resource" array without storing anything. queryComppage
 * shows whatever list the model's queryChancates returns. Every request is bound to the fragment
 * lifecycle until DESTROY, and each view call first checks getView() for null.
 */
package com.eldero.android.product.jst.home;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.column.ResourceBean;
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

public class JstHomePresenter extends BasePresenter<JstHomeContract.View, FragmentEvent> implements JstHomeContract.Presenter {

    /**
     * Both models are created once in the constructor and reused by every request; mUserModel only
     * serves queryUserInfo.
     */
    private JstHomeModel mHomeModel;
    private JstUserModel mUserModel;
    public JstHomePresenter(){
        mHomeModel= new JstHomeModel();
        mUserModel= new JstUserModel();
    }
    /**
     * A null or empty result leaves the view untouched, and failures are ignored, so the screen
     * keeps whatever it last showed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryComppage(String channelId) {
        mHomeModel.queryChancates(channelId)
                  .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))//防止RxJava造成的内存泄露。
                  .subscribe(new BaseObserver<List<ResourceBean>>() {
                      @Override
                      public void onSuccess(List<ResourceBean> resource) {
                          if (resource!=null&&resource.size()>0){
                              if (getView()!=null){
                                  getView().showHomePage(resource);
                              }
                          }
                      }

                      @Override
                      public void onFail(ApiException e) {

                      }
                  });
    }

    /**
     * Full refresh for one channel. The response is parsed in order (flag, resources, then each
     * resource's infos and apps), the database is updated as it goes, and the view gets either
     * showHomePage or showEmptyView.
     */
    @Override
    public void requestComppage(final String channelid) {
        mHomeModel.requestFirst(channelid)
                  .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                      @Override
                      public void onSuccess(String s) {
                          try {
                              SPUtils.init().getString("comppage", "-1");
                              JSONObject object =new JSONObject(s);
                              // The "flag" value, or "" when absent, overwrites the stored
                              // "comppage" entry on every successful response, even when the
                              // resource array then turns out empty.
                              String newflag=object.optString("flag","");
                              SPUtils.init().put("comppage",newflag);
                              JSONArray array = object.optJSONArray("resource");
                              if (array!=null&&array.length()>0){
                                  List<ResourceBean> resourceBeans = new ArrayList<>();
                                  // Each array element becomes a ResourceBean tagged with
                                  // channelid; infos and apps are attached only when their arrays
                                  // are present and non-empty.
                                  for (int i = 0; i <array.length(); i++) {
                                      JSONObject opt = array.optJSONObject(i);
                                      ResourceBean resourceBean = parserResource(opt, channelid);
                                      JSONArray infos = opt.optJSONArray("infos");
                                      JSONArray apps= opt.optJSONArray("apps");
                                      if (infos!=null&&infos.length()>0){
                                          List<InfoBean> infoBeans = new ArrayList<>();
                                          for (int j = 0; j <infos.length() ; j++) {
                                              JSONObject infoJson = infos.optJSONObject(j);
                                              infoBeans.add(parserInfos(infoJson,resourceBean.getResourceId()));
                                          }
                                          // Only this resource's info rows marked "c" are deleted
                                          // before the insert, so repeated refreshes don't
                                          // duplicate rows, and rows with any other mark survive.
                                          // A resource whose "infos" is missing or empty keeps its
                                          // old rows, because this block is skipped.
                                          DbUtils.getInstance().info().queryBuilder()
                                                 .where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),
                                                         InfoBeanDao.Properties.Mark.eq("c"))
                                                 .buildDelete().executeDeleteWithoutDetachingEntities();
                                          DbUtils.getInstance().info().insertInTx(infoBeans);
                                          resourceBean.setInfos(infoBeans);
                                      }
                                      if (apps!=null&&apps.length()>0){
                                          List<LightAppBean> appBeans = new ArrayList<>();
                                          for (int j = 0; j <apps.length() ; j++) {
                                              JSONObject appJson = apps.optJSONObject(j);
                                              appBeans.add(parserApps(appJson,resourceBean.getResourceId()));
                                          }
                                          // Same replace pattern as for infos: this resource's app
                                          // rows marked "c" are removed, then the freshly parsed
                                          // list is inserted in one transaction.
                                          DbUtils.getInstance().app().queryBuilder()
                                                 .where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),
                                                         LightAppBeanDao.Properties.Mark.eq("c"))
                                                 .buildDelete().executeDeleteWithoutDetachingEntities();
                                          DbUtils.getInstance().app().insertInTx(appBeans);
                                          resourceBean.setApps(appBeans);
                                      }
                                      resourceBeans.add(resourceBean);
                                  }
                                  // The channel's resource rows are replaced only after the loop
                                  // finishes. If a JSONException is thrown mid-loop, the old
                                  // resources stay stored, while infos and apps of resources
                                  // already handled have been replaced.
                                  DbUtils.getInstance().resource().queryBuilder()
                                         .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                         .buildDelete().executeDeleteWithoutDetachingEntities();
                                  DbUtils.getInstance().resource().insertInTx(resourceBeans);
                                  if (getView()!=null){
                                      getView().showHomePage(resourceBeans);
                                  }
                              }else {
                                  if (getView()!=null){
                                      getView().showEmptyView();
                                  }
                              }
                          } catch (JSONException e) {
                              e.printStackTrace();
                              if (getView()!=null){
                                  getView().showEmptyView();
                              }
                          }
                      }

                      // A request failure both shows the empty view and toasts the server's
                      // message.
                      @Override
                      public void onFail(int code, String message) {
                          if (getView()!=null){
                              getView().showEmptyView();
                              getView().toastMessage(message);
                          }
                      }
                  });
    }

    /**
     * Parses the "resource" array with an empty channel id and stores nothing. The view is called
     * only when at least one item was parsed, so an empty result, a parse error or a failure
     * leaves the city list as it was.
     */
    @Override
    public void requestCities(String id) {
        mHomeModel.requestCities(id).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object =new JSONObject(s);
                    JSONArray array = object.optJSONArray("resource");

                    ArrayList<ResourceBean> resourceBeans = new ArrayList<>();
                    if (array!=null&&array.length()>0){
                        for (int i = 0; i <array.length() ; i++) {
                            resourceBeans.add(parserResource(array.optJSONObject(i),""));
                        }
                    }

                    if (getView()!=null&&resourceBeans.size()>0){
                        getView().showCities(resourceBeans);
                    }
                } catch (JSONException e) {
                   e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    /**
     * Same flow as requestCities, but the list goes to showDepartment; empty results, parse errors
     * and failures are all silent.
     */
    @Override
    public void requestDepartment(String id) {
        mHomeModel.requestDepartment(id).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object =new JSONObject(s);
                    JSONArray array = object.optJSONArray("resource");
                    ArrayList<ResourceBean> resourceBeans = new ArrayList<>();
                    if (array!=null&&array.length()>0){
                        for (int i = 0; i <array.length() ; i++) {
                            resourceBeans.add(parserResource(array.optJSONObject(i),""));
                        }
                    }
                    if (getView()!=null&&resourceBeans.size()>0){
                        getView().showDepartment(resourceBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    /**
     * Synchronous: reads the user record from JstUserModel and passes it to the view unchanged.
     */
    @Override
    public void queryUserInfo() {
        JstUserBean userBean = mUserModel.getUserInfo();
        if (getView()!=null){
            getView().setUserInfo(userBean);
        }
    }

    /**
     * Copies JSON keys into a ResourceBean. Missing string keys become "", orderid and issearch
     * default to 0, and iscomment defaults to 1, so an item without that key counts as
     * commentable.
     */
    private ResourceBean parserResource(JSONObject resourceJson,String channelid){
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setChannelid(channelid);
        resourceBean.setResourceId(resourceJson.optString("resourceid",""));
        resourceBean.setParid(resourceJson.optString("parid",""));
        resourceBean.setResourceName(resourceJson.optString("resourcename",""));
        resourceBean.setInventtype(resourceJson.optString("inventtype",""));
        resourceBean.setCommonType(resourceJson.optString("commontype",""));
        resourceBean.setHudongType(resourceJson.optString("hudongtype",""));
        resourceBean.setHudongUrl(resourceJson.optString("hudongurl",""));
        resourceBean.setLightapptype(resourceJson.optString("lightapptype",""));
        resourceBean.setLightappurl(resourceJson.optString("lightappurl",""));
        resourceBean.setResourceType(resourceJson.optString("resourcetype",""));
        resourceBean.setCateimgUrl(resourceJson.optString("cateimgurl",""));
        resourceBean.setIslogin(resourceJson.optString("islogin",""));
        resourceBean.setBannerid(resourceJson.optString("bannerid",""));
        resourceBean.setOrderid(resourceJson.optInt("orderid",0));
        resourceBean.setIscomment(resourceJson.optInt("iscomment",1));
        resourceBean.setIssearch(resourceJson.optInt("issearch",0));
        resourceBean.setTime(resourceJson.optString("time",""));
        resourceBean.setApplayout(resourceJson.optString("applayout",""));
        resourceBean.setSpec(resourceJson.optString("spec",""));
        return resourceBean;
    }

    /**
     * Every info is marked "c" and linked to its parent resource id; the delete in requestComppage
     * matches on exactly these two values. infoId comes from the "titleid" key.
     */
    private InfoBean parserInfos(JSONObject object1,String resourceid){
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceid);
        infoBean.setInfoId(object1.optString("titleid",""));
        infoBean.setInfotitle(object1.optString("titletext",""));
        infoBean.setTitleSubtext(object1.optString("titlesubtext",""));
        infoBean.setTime(object1.optString("time",""));
        infoBean.setSource(object1.optString("source",""));
        infoBean.setOrderId(object1.optInt("orderid",0));
        // Swaps every "_source" in the image URL for "_middle", e.g. ".../a_source.jpg" becomes
        // ".../a_middle.jpg". replaceAll takes a regex, but this pattern has no special
        // characters, so it matches literally.
        infoBean.setImageurl(object1.optString("imageurl","").replaceAll("_source","_middle"));
        infoBean.setUrl(object1.optString("url",""));
        infoBean.setTopId(object1.optInt("topid",0));
        infoBean.setPoiLocation(object1.optString("poilocation",""));
        infoBean.setPoitype(object1.optString("poitype",""));
        infoBean.setAddress(object1.optString("address",""));
        infoBean.setInfoType(object1.optString("infotype",""));
        infoBean.setListType(object1.optString("listtype",""));
        infoBean.setZtid(object1.optString("ztid",""));
        infoBean.setZname(object1.optString("zname",""));
        infoBean.setCommentcount(object1.optInt("commentcount",0));
        infoBean.setIscomment(object1.optInt("iscomment",1));
        infoBean.setAudiotime(object1.optString("audiotime",""));
        infoBean.setAudiourl(object1.optString("audiourl",""));
        infoBean.setTagname(object1.optString("tagname",""));
        infoBean.setTagcolor(object1.optString("tagcolor",""));
        return infoBean;
    }
    /**
     * Like parserInfos, each app is marked "c" and tied to its resource id. optString without a
     * fallback gives "" for absent keys.
     */
    private LightAppBean parserApps(JSONObject jsonObject,String resourceid){
        LightAppBean appBean = new LightAppBean();
        appBean.setResourceid(resourceid);
        appBean.setMark("c");
        appBean.setAppid(jsonObject.optString("appid"));
        appBean.setAppname(jsonObject.optString("appname"));
        appBean.setUrl(jsonObject.optString("url"));
        appBean.setIconpath(jsonObject.optString("iconpath"));
        appBean.setLightapptype(jsonObject.optString("lightapptype"));
        appBean.setHudongtype(jsonObject.optString("hudongtype"));
        appBean.setIsshowtopview(jsonObject.optString("isshowtopview"));
        appBean.setIsopen(jsonObject.optString("isopen"));
        return appBean;
    }
}
