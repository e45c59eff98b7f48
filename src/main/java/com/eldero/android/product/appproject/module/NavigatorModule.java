/*
 * Routes navigation requests from Weex pages to native screens or web pages. openActivity reads
 * the params object and chooses a target first by linkType "web", then by the nativeModule name,
 * going down one if-else chain. The first match wins, and an unknown name opens nothing. Web links
 * also send a click statistic through appClickStats, and the consult, office and history entries
 * check UserModel for a signed-in user and open login when there is none. parserResourceBean turns
 * a nested params object into the ResourceBean the column list page needs.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eldero.android.complat.net.callback.ResultCallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.common.EsscSignHelper;
import com.eldero.android.product.common.UserHelper;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.site.SiteSelectActivity;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.jst.activity.CityActivity;
import com.eldero.android.product.jst.activity.CountyHomeActivity;
import com.eldero.android.product.jst.activity.HistoryActivity;
import com.eldero.android.product.jst.activity.JSTWebViewActivity;
import com.eldero.android.product.jst.activity.NoticeActivity;
import com.eldero.android.product.jst.activity.SubscribeActivity;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;

import org.json.JSONObject;

/**
 * 路由跳转模块
 **/
public class NavigatorModule extends WXNavigatorModule {

    //应用点击统计
    private void appClickStats(String appid) {
        // Without an appid no statistic is sent; the request's result is only logged under tag
        // "HC" and never changes navigation.
        if (StringUtils.isEmpty(appid)) {
            return;
        }
        UserModel mUserModel = new UserModel();
        // The user, null when nobody is signed in, is passed to buildActionParams as it is.
        UserInfoBean userBean = mUserModel.getLoginUser();
        ResultCallback<String> callback = new ResultCallback<String>() {

            @Override
            public void onFail(int code, String msg) {
                Log.i("HC", "自定义数据埋点:" + msg);
            }

            @Override
            public void onSuccess(String result) {
                Log.i("HC", "自定义数据埋点:" + result);
            }
        };
        // Only appid varies between calls; the other arguments are fixed for this click event.
        ApiClient.requestInterface("jmubanjzk", "jdaaszdycollect",
                new StatisticsModel().buildActionParams(userBean, 0L, "", "5", "clicked", appid, "", "JMOPEN"), callback);
    }

    /**
     * Missing keys become empty strings through optString. issearch is parsed from text: "1" gives
     * 1, while an empty or non-numeric value throws, is caught, and leaves 0.
     */
    private ResourceBean parserResourceBean(JSONObject resourcedata) {
        ResourceBean bean = new ResourceBean();
        bean.setResourceType(resourcedata.optString("resourcetype"));
        bean.setBannerId(resourcedata.optString("bannerid"));
        bean.setCommonType(resourcedata.optString("commontype"));
        int issearch = 0;
        try {
            issearch = Integer.parseInt(resourcedata.optString("issearch"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.setIsSearch(issearch);
        bean.setResourceId(resourcedata.optString("resourceid"));
        bean.setResourceName(resourcedata.optString("resourcename"));

        return bean;
    }

    /**
     * The request carries title and url at the top level and the routing data under params; the
     * branches read from either object, so the JSON shape must match.
     */
    @Override
    public void openActivity(Context fromWhere, JSONObject object) {
        LogUtils.log(object.toString());
        JSONObject typedata = object.optJSONObject("params");
        // Without params nothing opens and no statistic is sent.
        if (typedata == null) {
            return;
        }
        String linkType = typedata.optString("linkType"); //链接类型 web、nativeModule
        String nativeModule = typedata.optString("nativeModule"); //原生模块名

        // With linkType "web" the nativeModule value is ignored. A non-empty icon selects
        // openUrlWithExtra, which passes the icon on; otherwise openUrlWithTopType is used with
        // "4".
        if ("web".equals(linkType)) {
            String title = object.optString("title");
            String url = object.optString("url");

            // The click statistic is sent before the page opens and does not wait for the server.
            appClickStats(typedata.optString("appid"));
            if (!StringUtils.isEmpty(typedata.optString("icon"))) {
                JSTWebViewActivity.openUrlWithExtra(fromWhere, url, title, "", "0", "APP_ICON", typedata.optString("icon"));
            } else {
                JSTWebViewActivity.openUrlWithTopType(fromWhere, url, title, "4");
            }
        } else if ("collect".equals(nativeModule)) {
            //跳转收藏
            fromWhere.startActivity(new Intent(fromWhere, FavoriteActivity.class));
        } else if ("message".equals(nativeModule)) {
            //跳转通知列表
            fromWhere.startActivity(new Intent(fromWhere, NoticeActivity.class));
        } else if ("infoList".equals(nativeModule)) {
            //栏目信息列表
            ResourceBean resourceBean = parserResourceBean(typedata.optJSONObject("params"));
            // fromWhere is cast to Activity here, so this entry needs an Activity context; the
            // bean comes from a params object nested inside params.
            WrapFragmentActivity.startColumnPage((Activity) fromWhere, resourceBean);
        } else if ("info".equals(nativeModule)) {
            //打开原创详情
            String params = object.optString("params");
            // info, kutu and infoLink all hand the whole params object, as text, to
            // InfoListParser; info keeps the parsed type.
            InfoListParser parser = new InfoListParser();
            InfoBean infoBean = parser.parse(params);
            ListIntentMethod.openInfoItem(fromWhere, infoBean, "");
        } else if ("kutu".equals(nativeModule)) {
            //打开图集
            String params = object.optString("params");
            InfoListParser parser = new InfoListParser();
            InfoBean infoBean = parser.parse(params);
            // kutu and infoLink replace whatever type was parsed, with "4" and "5", before
            // openInfoItem.
            infoBean.setType("4");
            ListIntentMethod.openInfoItem(fromWhere, infoBean, "");
        } else if ("infoLink".equals(nativeModule)) {
            //外链信息
            String params = object.optString("params");
            InfoListParser parser = new InfoListParser();
            InfoBean infoBean = parser.parse(params);
            infoBean.setType("5");
            ListIntentMethod.openInfoItem(fromWhere, infoBean, "");
        } else if ("map".equals(nativeModule)) {
            //地图导航
            String poiType = typedata.optString("poiType");
            String poiLocation = typedata.optString("poiLocation");
            String poiName = typedata.optString("poiName");
            // A location counts only when it contains a comma, such as "36.5,117.2", which splits
            // into "36.5" and "117.2"; without a comma nothing opens.
            boolean isPoiLocationAccess = poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",");

            // poiType "3" opens street view, which needs both parts to parse as numbers; any other
            // type opens the map with the two parts as text and poiName.
            if ("3".equals(poiType) && isPoiLocationAccess) {
                //街景
                String[] location = poiLocation.split(",");
                LBSStreetActivity.launch(fromWhere, Double.parseDouble(location[0]), Double.parseDouble(location[1]), "");
            } else if (isPoiLocationAccess) {
                //导航
                LBSMapActivity.launch(fromWhere, poiLocation.split(",")[0], poiLocation.split(",")[1], poiName, "");
            }

        } else if ("channel".equals(nativeModule)) {
            //专题入口
            WrapFragmentActivity.startZtPage(fromWhere, typedata.optString("channelid"), typedata.optString("channelname"), 1, "");
        } else if ("WXMiniProgram".equals(nativeModule)) {
            //小程序
            openMiniProgram(typedata.optString("appid"), typedata.optString("miniprogramid"), typedata.optString("path"));
        } else if ("setup".equals(nativeModule)) {
            //设置
            fromWhere.startActivity(new Intent(fromWhere, SettingActivity.class));
        } else if ("site".equals(nativeModule)) {
            //地州切换
            SiteSelectActivity.start((Activity) fromWhere);
        } else if ("search".equals(nativeModule)) {
            // A missing searchText becomes an empty string, so the search screen always gets the
            // extra.
            String searchText = typedata.optString("searchText", "");
            Intent startSearchIntent = new Intent(fromWhere, SearchActivity.class);
            startSearchIntent.putExtra("searchText", searchText);
            fromWhere.startActivity(startSearchIntent);
        } else if ("subscribe".equals(nativeModule)) {
            //订阅
            fromWhere.startActivity(new Intent(fromWhere, SubscribeActivity.class));
        } else if ("login".equals(nativeModule)) {
            //登录
            UserHelper.openLogin(fromWhere);
        } else if ("setting".equals(nativeModule)) {
            //设置
            fromWhere.startActivity(new Intent(fromWhere, SettingActivity.class));
        } else if ("userCenter".equals(nativeModule)) {
            //个人中心
            UserHelper.openPersonalCenter((Activity) fromWhere);
        } else if ("myConsult".equals(nativeModule)) {
            //我的咨询
            UserModel usermodel = new UserModel();
            // When a user is signed in, the page URL carries that user's uuid and a fixed
            // areacode; otherwise login opens and the page is not shown afterwards.
            UserInfoBean userBean = usermodel.getLoginUser();
            if (userBean != null) {
                //已登录，跳转页面
                String url = "https://portal.example/jmopen/webapp/html5/myzixun/index.html?"
                        + "uuid=" + userBean.getUuid() + "&areacode=370800";
                JSTWebViewActivity.openUrl(fromWhere, url, "我的咨询");
            } else {
                UserHelper.openLogin(fromWhere);
            }
        } else if ("myOffice".equals(nativeModule)) {
            //我的办件
            UserModel usermodel = new UserModel();
            // Same rule as myConsult, for a different page and title.
            UserInfoBean userBean = usermodel.getLoginUser();
            if (userBean != null) {
                //已登录，跳转页面
                String url = "https://portal.example/jmopen/webapp/html5/mybj/index.html?"
                        + "uuid=" + userBean.getUuid() + "&areacode=370800";
                JSTWebViewActivity.openUrl(fromWhere, url, "我的办件");
            } else {
                UserHelper.openLogin(fromWhere);
            }
        } else if ("history".equals(nativeModule)) {
            //浏览记录
            UserModel usermodel = new UserModel();
            UserInfoBean infoBean = usermodel.getLoginUser();
            if (infoBean != null) {
                // History is opened for the signed-in user's uuid; without a user, login opens
                // instead.
                HistoryActivity.start(fromWhere, infoBean.getUuid());
            } else {
                UserHelper.openLogin(fromWhere);
            }
        } else if ("essc".equals(nativeModule)) {
            // The context is handed on as it is, and the sign flow is left entirely to
            // EsscSignHelper.
            EsscSignHelper.startEsscSign(fromWhere);
        } else if ("policy".equals(nativeModule)) {
            //用户协议
            PrivacyPolicyActivity.start(fromWhere, 1);
        } else if ("privacy".equals(nativeModule)) {
            //隐私政策
            PrivacyPolicyActivity.start(fromWhere, 2);
        } else if ("city".equals(nativeModule)) {
            //切换城市
            fromWhere.startActivity(new Intent(fromWhere,CityActivity.class));
        }else if ("cityHome".equals(nativeModule)) {
            //区县首页
            CountyHomeActivity.start(fromWhere,typedata.optString("colId"),typedata.optString("countyName"));
        }
    }
}
