/*
 * Exposes statistics reporting to Weex JavaScript pages and sends each report through ApiClient,
 * returning results to the page wrapped by ResultUtils. reportAnalytics and reportNormalAnalytics
 * send only while SplashActivity.statson is true. Entry and leave tracking share state:
 * sendEnterAnalytics records a start time, fetches a key and secret for the page URL, and then
 * reports an entry, while sendLeaveAnalytics reuses that key, secret and start time to report the
 * leave. A leave therefore reports nothing until an entry has obtained a non-empty key and secret.
 * The models are created lazily on first use.
 */
package com.eldero.android.product.component.statistics;

import android.text.TextUtils;
import android.util.Log;

import support.weex.common.util.ResultUtils;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsModule extends WXModule {

    /**
     * Hold the key and secret from the last lookup; they are reset to empty when the response
     * cannot be read and are shared by the entry and leave reports.
     */
    private String key,secret;
    /**
     * Start time, in epoch milliseconds, of the most recent entry report; it is used as starttime
     * in both the entry report and the leave report.
     */
    private long startthetimes;
    private StatisticsModel statisticsModel;
    private UserModel userModel;//用于获取当前登录用户的信息

    /**
     * The callback gets the server result or the error message wrapped by ResultUtils.
     */
    private void customStats(String str, JSCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("str", str);
        // The text is sent unchanged under the single key "str".
        ApiClient.requestInterface("jmubanjzk", "jdaaszdycollect", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null)
                    callback.invoke(ResultUtils.success(result, ""));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null)
                    callback.invoke(ResultUtils.error(errorMsg));
            }
        });
    }

    private void firstStats(String province, String city, String type, JSCallback callback){
        // Both models are recreated if either is missing, since both are needed below.
        if(statisticsModel == null || userModel == null){
            statisticsModel = new StatisticsModel();
            userModel = new UserModel();
        }

        UserInfoBean userInfoBean = userModel.getLoginUser();
        ApiClient.requestInterface("jmubanjzk", "jdaascollect", statisticsModel.buildCollectParams(userInfoBean, province, city, type), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null)
                    callback.invoke(ResultUtils.success(result, ""));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (callback != null)
                    callback.invoke(ResultUtils.error(errorMsg));
            }
        });
    }

    private void getAppSecretNew(String appUrl, HttpCallback<String> callBack){
        if(statisticsModel == null){
            statisticsModel = new StatisticsModel();
        }
        // The result is parsed into the key and secret fields before the caller's callback runs,
        // so that callback can read them.
        ApiClient.requestInterface("jmopennzjk", "hqyymy", statisticsModel.buildAppUrlParams(appUrl), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing "data" object makes info null and the next line throws; the catch
                    // below handles that like any other parse error.
                    JSONObject info = json.optJSONObject("data");
                    key = info.optString("key", "");
                    secret = info.optString("secret", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    key = "";
                    secret = "";
                }
                // The caller's onSuccess runs even when parsing failed, in which case the fields
                // are empty, so callers check them.
                if(callBack!=null){
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if(callBack!=null){
                    callBack.onFailure(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Type 1 marks an entry and type 2 a leave; isPreview is fixed to "0" and the error fields to
     * 0, 0 and "".
     */
    private void reqeustCountNew(String key, String secret, int type,
                                 String uuid, String region, String network,
                                 String operator, int pagenumber, long starttime,
                                 long endtime, JSCallback callback){
        if(statisticsModel==null){
            statisticsModel = new StatisticsModel();
        }
        ApiClient.requestInterface("jmopennzjk", "yyyhsjtj", statisticsModel.buildRequestCountParams(key,secret,type,uuid,region,network,operator,"0",pagenumber,
                starttime,endtime,0,0L,""), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The result is logged and handed to the JSCallback passed in, if there is one.
                Log.d("HC", result);
                if (callback != null)
                    callback.invoke(ResultUtils.success(result, ""));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.d("HC", errorMsg);
                if (callback != null)
                    callback.invoke(ResultUtils.error(errorMsg));
            }
        });
    }

    @JSMethod
    public void reportAnalytics(String str,String appName,JSCallback callback){
        // A JSON error in this method skips the report and leaves the callback uninvoked.
        if(userModel == null){
            userModel = new UserModel();
        }
        try {
            UserInfoBean userInfoBean = userModel.getLoginUser();
            // The page's JSON is extended with the app name as "eid", the user's name and uuid
            // (both empty without a login) and the current time.
            JSONObject json = new JSONObject(str);
            json.put("eid",appName);
            json.put("username",userInfoBean==null?"":userInfoBean.getName());
            json.put("userid",userInfoBean==null?"":userInfoBean.getUuid());
            json.put("time", TimeUtils.format(System.currentTimeMillis()));
            // With statistics switched off, the callback is never invoked.
            if(SplashActivity.statson){
                customStats(json.toString(),callback);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @JSMethod
    public void reportNormalAnalytics(String data,JSCallback callBack){
        String province = SplashActivity.province;
        String city = SplashActivity.city;
        if(SplashActivity.statson){
            try {
                JSONObject json = new JSONObject(data);
                // getString throws when "type" is missing, so no report is sent and the callback
                // is not invoked.
                String type = json.getString("type");
                firstStats(province,city,type,callBack);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }


    @JSMethod
    public void sendEnterAnalytics(String data, JSCallback callback){
        try {
            JSONObject json = new JSONObject(data);
            String appUrl = json.optString("url", "");
            // When the page sends no city, a fixed default name is used, and the city is reported
            // as the region.
            String city = json.optString("city", "南京");
            // The start time is recorded before the secret lookup, so the lookup's duration counts
            // toward the visit.
            startthetimes = System.currentTimeMillis();
            getAppSecretNew(appUrl, new HttpCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    //采用新的key值进行上报
                    if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)){
                        String uuid = NetworkUtils.getNetworkId(true);
                        String networkType = NetworkUtils.getNetworkType();
                        String operator = DeviceUtils.getOperatorName();
                        // The entry report uses page number 0 and end time 0, and the current
                        // network id, network type and operator name fill the device fields.
                        reqeustCountNew(key,secret,1,uuid,city,networkType,operator,0,startthetimes,0L,callback);
                    } else if (callback != null) {
                        callback.invoke(ResultUtils.error("empty key or secret"));
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (callback != null)
                        callback.invoke(ResultUtils.error(errorMsg));
                }
            });
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the leave report as type 2 with the stored key, secret and start time, page number 1,
     * the current time as end time, and empty region, network and operator. With no stored key or
     * secret it sends nothing and the callback is not invoked.
     */
    @JSMethod
    public void sendLeaveAnalytics(String data, JSCallback callback){
        String uuid = NetworkUtils.getNetworkId(true);
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)) {
            long endtime = System.currentTimeMillis();
            reqeustCountNew(key, secret, 2, uuid, "", "",
                    "", 1, startthetimes, endtime, callback);
        }
    }

}
