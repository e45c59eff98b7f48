/*
 * Converts server JSON into favorite beans and builds the parameter maps for the favorite
 * requests. The two parse methods read each field with a default, so absent keys yield empty
 * strings or zeros instead of exceptions. The four build methods share one block of common fields:
 * the site id under two key spellings, version and client type, the device id from AppConfig, a
 * millisecond timestamp, and a token derived from that same timestamp. Each then adds its
 * request-specific keys, and every call makes a fresh HashMap, so maps are never shared between
 * requests.
 */
package com.eldero.android.product.component.favorite;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FavoriteModel {

    public LightAppBean parseLightAppBean(JSONObject childNode) {
        LightAppBean lightAppBean = new LightAppBean();
        // Every bean parsed here is marked with flag "f"; the other fields are copied as strings,
        // and optString yields "" for any absent key.
        lightAppBean.setFlag("f");
        lightAppBean.setAppid(childNode.optString("appid"));
        lightAppBean.setAppname(childNode.optString("appname"));
        lightAppBean.setUrl(childNode.optString("url"));
        lightAppBean.setIconpath(childNode.optString("iconpath"));
        lightAppBean.setLightapptype(childNode.optString("lightapptype"));
        lightAppBean.setHudongtype(childNode.optString("hudongtype"));
        lightAppBean.setIsshowtopview(childNode.optString("isshowtopview"));
        lightAppBean.setIsopen(childNode.optString("isopen"));
        return lightAppBean;
    }

    public InfoBean parseInfoBean(JSONObject jsonObject) {
        InfoBean infoBean = new InfoBean();
        infoBean.setTitleText(jsonObject.optString("titletext", ""));
        infoBean.setTitleId(jsonObject.optString("titleid", ""));
        infoBean.setResourceId(jsonObject.optString("resourceid", ""));
        infoBean.setTime(jsonObject.optString("time", ""));
        // replaceAll treats its first argument as a regex; a single space removes every ASCII
        // space, so "a b c" becomes "abc", while tabs and other whitespace stay.
        infoBean.setTitleSubText(jsonObject.optString("titlesubtext", "").replaceAll(" ", ""));
        infoBean.setSource(jsonObject.optString("source", ""));
        infoBean.setOrderId(jsonObject.optInt("orderid", 0));
        // Every "_source" in the image URL becomes "_middle", so "pic_source.jpg" turns into
        // "pic_middle.jpg"; URLs without it are unchanged.
        infoBean.setImageUrl(jsonObject.optString("imageurl", "").replaceAll("_source", "_middle"));
        infoBean.setUrl(jsonObject.optString("url", ""));
        infoBean.setTopId(jsonObject.optInt("topid", 0));
        infoBean.setPoiLocation(jsonObject.optString("poilocation", ""));
        infoBean.setPoiType(jsonObject.optString("poitype", ""));
        infoBean.setAddress(jsonObject.optString("address", ""));
        infoBean.setInfoType(jsonObject.optString("infotype", ""));
        infoBean.setListType(jsonObject.optString("listtype", ""));
        infoBean.setZtid(jsonObject.optString("ztid", ""));
        infoBean.setZname(jsonObject.optString("zname", ""));
        infoBean.setCommentCount(jsonObject.optInt("commentcount", 0));
        // iscomment defaults to 1, unlike the other numeric fields, which default to 0.
        infoBean.setIsComment(jsonObject.optInt("iscomment", 1));
        infoBean.setAudioTime(jsonObject.optString("audiotime", ""));
        infoBean.setAudioUrl(jsonObject.optString("audiourl", ""));
        infoBean.setTagName(jsonObject.optString("tagname",""));
        infoBean.setTagColor(jsonObject.optString("tagcolor",""));
        return infoBean;
    }

    public Map<String, String> buildCollectParams(String userId, String resourceId, String type) {
        // The Date is read once so uniquecode and the timestamp inside tokenuuid hold the same
        // millisecond value; two separate readings could differ.
        Date date = new Date();
        String uuid = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        // 公有的请求参数
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        // The token input joins the timestamp, the fixed string literal and the device id in that
        // order; time 1000 and id "abc" give "1000", then the literal, then "abc", before
        // EncryptUtils.encrypt.
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_APP_TOKEN" + uuid));
        // HashMap keys are case-sensitive, so both siteid and siteId are present in the map.
        params.put("siteId", "YOUR_SITE_ID");
        // 接口请求他的参数
        params.put("userId", userId);
        // The resource id travels under the key collectId.
        params.put("collectId", resourceId);
        params.put("type", type);
        return params;
    }

    /**
     * phoneId is sent as userId and loginName as account; the rest map to userName, mobile, type,
     * collectId (from resourceId) and infoName (from title).
     */
    public Map<String, String> buildUserCollectParams(String phoneId,String username,String loginName,String phone,String resourceId,String title,String type) {
        Date date = new Date();
        String uuid = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        // 公有的请求参数
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_APP_TOKEN" + uuid));
        params.put("siteId", "YOUR_SITE_ID");

        // 接口请求他的参数
        params.put("userId", phoneId);
        params.put("userName", username);
        params.put("account", loginName);
        params.put("mobile", phone);
        params.put("type", type);
        params.put("collectId", resourceId);
        params.put("infoName", title);
        return params;
    }

    /**
     * A list request adds only the user id and type to the common fields.
     */
    public Map<String, String> buildListParams(String userId, String type) {
        Date date = new Date();
        String uuid = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        // 公有的请求参数
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_APP_TOKEN" + uuid));
        params.put("siteId", "YOUR_SITE_ID");
        // 接口请求他的参数
        params.put("userId", userId);
        params.put("type", type);
        return params;
    }

    /**
     * For the same arguments this builds exactly the same keys and values as buildCollectParams.
     */
    public Map<String, String> buildDeleteParams(String userId, String resourceId, String type) {
        Date date = new Date();
        String uuid = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        // 公有的请求参数
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_APP_TOKEN" + uuid));
        params.put("siteId", "YOUR_SITE_ID");
        // 接口请求他的参数
        params.put("userId", userId);
        params.put("collectId", resourceId);
        params.put("type", type);
        return params;
    }
}
