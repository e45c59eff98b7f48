/*
 * Turns column JSON responses into a ColumnEntity holding a flag and a ResourceBean list, and
 * while doing so replaces each resource's cached info and light-app rows in the database.
 * parseColumn reads the top-level "resource" array, with infos in "infos" and apps in "apps".
 * parseColumnData reads "data"."lists", which uses different field names, with apps in
 * "contentConfigs". Both tag every child row with mark "c", and before inserting they delete only
 * the rows carrying that mark for the same resource id. These child writes happen during parsing,
 * before the presenter decides whether to store the resources themselves. Channel parses mark the
 * first AppConfig.SPAN_COUNT resources as shown.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnParser {

    /**
     * 解析轻应用数据
     */
    private LightAppBean parseLightAppWithResourceId(JSONObject lightAppObject ,String resourceid) {
        // Reads the lowercase keys ("appid", "iconpath") of the "apps" array. optString without a
        // fallback also yields an empty string for an absent key.
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setResourceid(resourceid);
        // The deletes below and ColumnModel.queryCateResourcesWithApps filter on mark "c". A
        // different mark would hide these rows from both.
        lightAppBean.setMark("c");
        lightAppBean.setAppid(lightAppObject.optString("appid"));
        lightAppBean.setAppname(lightAppObject.optString("appname"));
        lightAppBean.setUrl(lightAppObject.optString("url"));
        lightAppBean.setIconpath(lightAppObject.optString("iconpath"));
        lightAppBean.setLightapptype(lightAppObject.optString("lightapptype"));
        return lightAppBean;
    }

    /**
     * 解析跳转类轻应用数据
     */
    private LightAppBean parseJumpLightApp(JSONObject lightAppObject ,String resourceid) {
        // Maps the camelCase "contentConfigs" entries onto the same bean: title becomes appname
        // and jumpUrl becomes url, so screens reading LightAppBean need no second format.
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setResourceid(resourceid);
        lightAppBean.setMark("c");
        lightAppBean.setAppid(lightAppObject.optString("appId",""));
        lightAppBean.setAppname(lightAppObject.optString("title",""));
        lightAppBean.setUrl(lightAppObject.optString("jumpUrl",""));
        lightAppBean.setIconpath(lightAppObject.optString("iconPath",""));
        lightAppBean.setLightapptype(lightAppObject.optString("lightapptype",""));
        return lightAppBean;
    }

    /**
     * 解析资讯数据
     */
    private InfoBean parseInfo(JSONObject infoObject, String resourceid) {
        // Absent keys fall back to empty strings or 0, except iscomment, which defaults to 1.
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceid);
        infoBean.setTitleid(infoObject.optString("titleid", ""));
        infoBean.setResourceId(infoObject.optString("resourceid", ""));
        infoBean.setTitle(infoObject.optString("titletext",""));
        infoBean.setSubtitle(infoObject.optString("titlesubtext", ""));
        infoBean.setTime(infoObject.optString("time", ""));
        infoBean.setSource(infoObject.optString("source", ""));
        infoBean.setOrderid(infoObject.optInt("orderid", 0));
        // replaceAll takes a regex, but "_source" has no special characters, so every literal
        // occurrence is swapped: "p_source.jpg" becomes "p_middle.jpg". A URL without it is stored
        // unchanged.
        infoBean.setImageurl(infoObject.optString("imageurl", "").replaceAll("_source", "_middle"));
        infoBean.setUrl(infoObject.optString("url", ""));
        infoBean.setTopid(infoObject.optInt("topid", 0));
        infoBean.setPoilocation(infoObject.optString("poilocation", ""));
        infoBean.setPoitype(infoObject.optString("poitype", ""));
        infoBean.setAddress(infoObject.optString("address", ""));
        infoBean.setInfotype(infoObject.optString("infotype", ""));
        infoBean.setListtype(infoObject.optString("listtype", ""));
        infoBean.setZtid(infoObject.optString("ztid", ""));
        infoBean.setZname(infoObject.optString("zname", ""));
        infoBean.setCommentcount(infoObject.optInt("commentcount", 0));
        infoBean.setIscomment(infoObject.optInt("iscomment", 1));
        infoBean.setAudiotime(infoObject.optString("audiotime", ""));
        infoBean.setAudiourl(infoObject.optString("audiourl", ""));
        infoBean.setTagname(infoObject.optString("tagname", ""));
        infoBean.setTagcolor(infoObject.optString("tagcolor", ""));
        return infoBean;
    }

    /**
     * 解析资讯数据（另一种字段格式）
     */
    private InfoBean parseInfoAlt(JSONObject infoObject, String resourceid) {
        // Alternate keys are iid, title, subTitle, firstPicPath, ztId and ztName. Orderid and
        // source are not set here.
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceid);
        infoBean.setTitleid(infoObject.optString("iid", ""));
        infoBean.setTitle(infoObject.optString("title",""));
        infoBean.setSubtitle(infoObject.optString("subTitle", ""));
        infoBean.setTime(infoObject.optString("time", ""));
        // The image URL is stored as given, with no _source to _middle rewrite.
        infoBean.setImageurl(infoObject.optString("firstPicPath", ""));
        infoBean.setUrl(infoObject.optString("url", ""));
        infoBean.setTopid(infoObject.optInt("topid", 0));
        infoBean.setPoilocation(infoObject.optString("poilocation", ""));
        infoBean.setPoitype(infoObject.optString("poitype", ""));
        infoBean.setAddress(infoObject.optString("address", ""));
        infoBean.setInfotype(infoObject.optString("infotype", ""));
        infoBean.setListtype(infoObject.optString("listtype", ""));
        infoBean.setZtid(infoObject.optString("ztId", ""));
        infoBean.setZname(infoObject.optString("ztName", ""));
        infoBean.setCommentcount(infoObject.optInt("commentcount", 0));
        infoBean.setIscomment(infoObject.optInt("iscomment", 1));
        infoBean.setAudiotime(infoObject.optString("audiotime", ""));
        infoBean.setAudiourl(infoObject.optString("audiourl", ""));
        infoBean.setTagname(infoObject.optString("tagname", ""));
        infoBean.setTagcolor(infoObject.optString("tagcolor", ""));
        return infoBean;
    }


    /**
     * 解析栏目数据
     */
    public ColumnEntity parseColumn(String columnResponse ,String id, boolean isChannel) {
        ColumnEntity columnEntity = new ColumnEntity();
        // A null, empty or "{}" response returns null instead of an entity; any other text yields
        // an entity even if parsing fails.
        if (null != columnResponse && !"".equals(columnResponse) && !"{}".equals(columnResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(columnResponse);
                // The flag falls back to an empty string, so callers comparing it with a stored
                // flag see "" rather than null when the key is missing.
                columnEntity.setFlag(jsonObject.optString("flag", ""));
                JSONArray array = jsonObject.optJSONArray("resource");
                List<ResourceBean> list = new ArrayList<>();
                // Without a resource array, the entity keeps its flag but gets no resource list.
                if (array == null) return columnEntity;
                // An exception anywhere in this loop jumps to the catch, for example a non-object
                // element that leaves object null. The resources are then never set, but info and
                // app rows already written for earlier elements stay in the database.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    ResourceBean resourceBean = new ResourceBean();
                    resourceBean.setResourceid(object.optString("resourceid", ""));
                    resourceBean.setInventtype(object.optString("inventtype", ""));
                    resourceBean.setResourcename(object.optString("resourcename", ""));
                    resourceBean.setCommontype(object.optString("commontype", ""));
                    resourceBean.setHudongtype(object.optString("hudongtype", ""));
                    resourceBean.setParid(object.optString("parid", ""));
                    // The id fills only the column matching the source, so channel rows have no
                    // cateid from here and category rows no channelid. The presenter's delete and
                    // reload queries select on that column.
                    if (isChannel) {
                        resourceBean.setChannelid(id);
                    } else {
                        resourceBean.setCateid(id);
                    }
                    resourceBean.setSpec(object.optString("spec", ""));
                    resourceBean.setHudongurl(object.optString("hudongurl", ""));
                    resourceBean.setLightapptype(object.optString("lightapptype", ""));
                    resourceBean.setLightappurl(object.optString("lightappurl", ""));
                    resourceBean.setResourcetype(object.optString("resourcetype", ""));
                    resourceBean.setCateimgurl(object.optString("cateimgurl", ""));
                    resourceBean.setIslogin(object.optString("islogin", ""));
                    resourceBean.setBannerid(object.optString("bannerid", ""));
                    resourceBean.setOrderid(object.optInt("orderid", 0));
                    resourceBean.setWeibotype(object.optString("weibotype", ""));
                    resourceBean.setIscomment(object.optInt("iscomment", 1));
                    resourceBean.setIssearch(object.optInt("issearch", 0));
                    resourceBean.setTime(object.optString("time", ""));
                    resourceBean.setIsshowtopview(object.optString("isshowtopview", "0"));
                    resourceBean.setShowtype(object.optString("showtype", "0"));
                    resourceBean.setHasChild(object.optString("haschild", ""));

                    // isNull is true for a missing key or a JSON null, and optJSONArray gives null
                    // for a non-array value, so infoArray stays null unless a real array is
                    // present.
                    JSONArray infoArray = null;
                    if (!object.isNull("infos")) {
                        infoArray = object.optJSONArray("infos");
                    }

                    JSONArray lightAppArray = null;
                    if (!object.isNull("apps")) {
                        lightAppArray = object.optJSONArray("apps");
                    }

                    // A missing or empty infos array leaves the rows already stored for this
                    // resource untouched; only a non-empty array replaces them.
                    if (infoArray != null && infoArray.length() > 0) { //插入资讯相关数据
                        List<InfoBean> infoBeanList = new ArrayList<>();
                        for (int j = 0; j < infoArray.length(); j++) {
                            JSONObject infoObject = infoArray.optJSONObject(j);
                            InfoBean infoBean = parseInfo(infoObject, resourceBean.getResourceid()); // 解析资讯
                            infoBeanList.add(infoBean);
                        }
                        //先删除本地资讯数据
                        DatabaseManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceid())
                                , InfoBeanDao.Properties.Mark.eq("c"))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        //再插入获取的新数据
                        DatabaseManager.getInstance().getInfoDao().insertInTx(infoBeanList);
                        // The parsed infos are also attached in memory for callers that use the
                        // entity directly.
                        resourceBean.setInfos(infoBeanList);
                    }

                    // Uses the same replace rule as infos, scoped to light-app rows with this
                    // resource id and mark "c".
                    if (lightAppArray != null && lightAppArray.length() > 0) { //插入应用相关数据
                        List<LightAppBean> lightAppBeanList = new ArrayList<>();
                        for (int j = 0; j < lightAppArray.length(); j++) {
                            JSONObject inObject = lightAppArray.optJSONObject(j);
                            LightAppBean lightAppBean = parseLightAppWithResourceId(inObject, resourceBean.getResourceid());
                            lightAppBeanList.add(lightAppBean);
                        }
                        //先删除本地应用数据
                        DatabaseManager.getInstance().getLightAppDao().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceid()),
                                LightAppBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                        //再插入获取的新数据
                        DatabaseManager.getInstance().getLightAppDao().insertInTx(lightAppBeanList);
                        resourceBean.setApps(lightAppBeanList);
                    }

                    // Position in the response array decides, not orderid. With SPAN_COUNT 4,
                    // channel entries at index 0 to 3 get "1" and the rest "0". Category entries
                    // always get "0". ColumnModel's isShow filter reads this value.
                    if (isChannel && i < AppConfig.SPAN_COUNT) { //频道下多少个栏目默认显示
                        resourceBean.setIsShow("1");
                    } else {
                        resourceBean.setIsShow("0");
                    }
                    list.add(resourceBean);
                }
                // Reached only when every element parsed without an exception.
                columnEntity.setResources(list);
            } catch (Exception e) {
                // Errors are printed and swallowed, so for non-empty input the caller always gets
                // an entity.
                e.printStackTrace();
            }
            return columnEntity;
        } else {
            return null;
        }
    }

    /**
     * 解析栏目数据（data.lists格式）
     */
    public ColumnEntity parseColumnData(String columnResponse ,String id, boolean isChannel) {
        ColumnEntity columnEntity = new ColumnEntity();
        // Same null, empty and "{}" rule as parseColumn.
        if (null != columnResponse && !"".equals(columnResponse) && !"{}".equals(columnResponse)) {
            try {
                JSONObject jsonObjAll = new JSONObject(columnResponse);
                // data is read as text and parsed again, so an object value round-trips through
                // its string form. A missing data key gives an empty string, the constructor
                // throws, and the entity comes back with neither flag nor resources.
                JSONObject jsonObject = new JSONObject(jsonObjAll.optString("data"));
                // The flag is a fixed literal rather than a value from the response, so every
                // response parsed here carries the same flag.
                columnEntity.setFlag("d9e3ae36479d443d8e4be3c64460b99c");
                JSONArray array = jsonObject.optJSONArray("lists");
                List<ResourceBean> list = new ArrayList<>();
                if (array == null) return columnEntity;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    ResourceBean resourceBean = new ResourceBean();
                    // Resource id and name come from iid and name instead of resourceid and
                    // resourcename.
                    resourceBean.setResourceid(object.optString("iid", ""));
                    resourceBean.setResourcename(object.optString("name",""));
                    resourceBean.setInventtype(object.optString("inventtype", ""));
                    resourceBean.setCommontype(object.optString("commontype", ""));
                    resourceBean.setHudongtype(object.optString("hudongtype", ""));
                    resourceBean.setParid(object.optString("parid", ""));
                    if (isChannel) {
                        resourceBean.setChannelid(id);
                    } else {
                        resourceBean.setCateid(id);
                    }
                    resourceBean.setHudongurl(object.optString("hudongurl", ""));
                    resourceBean.setLightapptype(object.optString("lightapptype", ""));
                    resourceBean.setLightappurl(object.optString("lightappurl", ""));
                    resourceBean.setResourcetype(object.optString("resourcetype", ""));
                    resourceBean.setCateimgurl(object.optString("cateimgurl", ""));
                    resourceBean.setIslogin(object.optString("islogin", ""));
                    resourceBean.setBannerid(object.optString("bannerid", ""));
                    resourceBean.setOrderid(object.optInt("orderid", 0));
                    resourceBean.setWeibotype(object.optString("weibotype", ""));
                    resourceBean.setIscomment(object.optInt("iscomment", 1));
                    resourceBean.setIssearch(object.optInt("issearch", 0));
                    resourceBean.setTime(object.optString("time", ""));
                    resourceBean.setIsshowtopview(object.optString("isshowtopview", "0"));
                    resourceBean.setShowtype(object.optString("showtype", "0"));

                    JSONArray infoArray = null;
                    if (!object.isNull("infos")) {
                        infoArray = object.optJSONArray("infos");
                    }

                    JSONArray lightAppArray = null;
                    // Apps come from contentConfigs and are mapped by parseJumpLightApp.
                    if (!object.isNull("contentConfigs")) {
                        lightAppArray = object.optJSONArray("contentConfigs");
                    }

                    if (infoArray != null && infoArray.length() > 0) { //插入资讯相关数据
                        List<InfoBean> infoBeanList = new ArrayList<>();
                        for (int j = 0; j < infoArray.length(); j++) {
                            JSONObject infoObject = infoArray.optJSONObject(j);
                            // parseInfoAlt reads the alternate info keys.
                            InfoBean infoBean = parseInfoAlt(infoObject, resourceBean.getResourceid()); // 解析资讯
                            infoBeanList.add(infoBean);
                        }
                        //先删除本地资讯数据
                        DatabaseManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceid())
                                , InfoBeanDao.Properties.Mark.eq("c"))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        //再插入获取的新数据
                        DatabaseManager.getInstance().getInfoDao().insertInTx(infoBeanList);
                        resourceBean.setInfos(infoBeanList);
                    }

                    if (lightAppArray != null && lightAppArray.length() > 0) { //插入应用相关数据
                        List<LightAppBean> lightAppBeanList = new ArrayList<>();
                        for (int j = 0; j < lightAppArray.length(); j++) {
                            JSONObject inObject = lightAppArray.optJSONObject(j);
                            LightAppBean lightAppBean = parseJumpLightApp(inObject,resourceBean.getResourceid());
                            lightAppBeanList.add(lightAppBean);
                        }
                        //先删除本地应用数据
                        DatabaseManager.getInstance().getLightAppDao().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceid()),
                                LightAppBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                        //再插入获取的新数据
                        DatabaseManager.getInstance().getLightAppDao().insertInTx(lightAppBeanList);
                        resourceBean.setApps(lightAppBeanList);
                    }

                    // Same shown rule as parseColumn: array position against SPAN_COUNT, channels
                    // only.
                    if (isChannel && i < AppConfig.SPAN_COUNT) { //频道下多少个栏目默认显示
                        resourceBean.setIsShow("1");
                    } else {
                        resourceBean.setIsShow("0");
                    }
                    list.add(resourceBean);
                }
                columnEntity.setResources(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return columnEntity;
        } else {
            return null;
        }
    }
}
