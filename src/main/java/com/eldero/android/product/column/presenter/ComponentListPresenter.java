/*
 * Fetches a column's components and builds two flat lists from the reply: one ResourceBean per
 * entry in data.lists, each carrying its infos as InfoBeans, and one menu ResourceBean per entry
 * in every component's contentConfigs. Parsing is done by hand with opt* getters, so missing keys
 * become empty strings or skipped loops rather than errors. Both lists go to
 * ResourceListView.showResources in a single call. Request failures show only a toast, and the
 * view is not called.
 */
package com.eldero.android.product.column.presenter;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.util.ToastUtils;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentListPresenter extends BasePresenter<ResourceListView, ActivityEvent> {

    private ColumnModel columnModel = new ColumnModel();
    private InfoListModel infoListModel = new InfoListModel();

    /**
     * Unlike the other column presenters, this one does not reject an empty "lists" array: a reply
     * with no components still calls showResources with two empty lists.
     */
    public void loadComponents(String cateId) {
        Map<String,String> map = new HashMap<>();
        map.put("colId", cateId);
        map.put("channelId", "");
        map.put("mobileId", "YOUR_MOBILE_ID");
        map.put("siteId", "YOUR_SITE_ID");
        ApiClient.requestInterface("jmportalnzjk", "showcomponent", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<ResourceBean> resourceBeans = new ArrayList<>();
                    List<ResourceBean> menus = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    // optJSONObject and optJSONArray return null instead of throwing, so a missing
                    // "data" or "lists" simply skips the loop.
                    JSONArray jsonArray = dataJson == null ? null : dataJson.optJSONArray("lists");
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        ResourceBean bean = new ResourceBean();
                        // Each string field defaults to "" when absent, so no bean field set here
                        // is ever null.
                        bean.setResourceId(json.optString("iid", ""));
                        bean.setResourceName(json.optString("name", ""));
                        bean.setComponentType(json.optString("componentType", ""));
                        bean.setComponentStyleType(json.optString("componentStyleType", ""));
                        List<InfoBean> infoBeans = new ArrayList<>();
                        JSONArray infoArray = json.optJSONArray("infos");
                        for (int j = 0; infoArray != null && j < infoArray.length(); j++) {
                            JSONObject infoJson = infoArray.optJSONObject(j);
                            InfoBean infoBean = new InfoBean();
                            infoBean.setInfoId(infoJson.optString("iid", ""));
                            infoBean.setInfoTitle(infoJson.optString("title", ""));
                            infoBean.setFirstPicPath(infoJson.optString("firstPicPath", ""));
                            infoBean.setUrl(infoJson.optString("url", ""));
                            infoBean.setInfoContentType(infoJson.optString("infoContentType", ""));
                            // The type ListIntentMethod opens the info by, as InfoListParser reads it.
                            infoBean.setInfoType(infoBean.getInfoContentType());
                            infoBeans.add(infoBean);
                        }
                        bean.setInfoBeans(infoBeans);
                        resourceBeans.add(bean);

                        // Menus from all components are appended to one shared list in response
                        // order. For example, if the first component has 3 contentConfigs and the
                        // second has 2, menus ends with 5 entries, and the first component's 3
                        // come first. Their owning component is not recorded.
                        JSONArray contentConfigs = json.optJSONArray("contentConfigs");
                        for (int j = 0; contentConfigs != null && j < contentConfigs.length(); j++) {
                            JSONObject menuObject = contentConfigs.optJSONObject(j);
                            ResourceBean menu = new ResourceBean();
                            menu.setResourceId(menuObject.optString("iid", ""));
                            // A menu's display name comes from "title", while a component's name
                            // comes from "name".
                            menu.setResourceName(menuObject.optString("title", ""));
                            menu.setIconPath(menuObject.optString("iconPath", ""));
                            menu.setJumpUrl(menuObject.optString("jumpUrl", ""));
                            menus.add(menu);
                        }
                    }
                    // This is reached even when nothing was parsed, so the view gets two empty
                    // lists rather than no call at all.
                    if (getView() != null) {
                        getView().showResources(resourceBeans, menus);
                    }
                } catch (JSONException e) {
                    // Only the top-level JSONObject constructor can throw here; in that case the
                    // view is not updated.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int status, String error) {
                ToastUtils.showShort(error);
            }
        });
    }

}
