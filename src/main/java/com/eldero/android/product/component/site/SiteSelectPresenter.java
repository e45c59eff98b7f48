/*
 * Loads the site sorts from the findAllSiteByMobileId interface and marks the sort and site
 * currently saved in ConfigUtils under SITESORTID and SITEID. loadSortList parses the JSON
 * envelope, keeps the sorts of type 0 for display and reports them together with the matching
 * saved sort. The view then calls markSelectedSites, which flags the saved site and pushes the
 * list back through showSites. A failed request, a false success flag, missing sort data and
 * malformed JSON all end in showEmpty.
 */
package com.eldero.android.product.component.site;

import com.google.gson.Gson;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.net.callback.ResponseCallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteData;
import com.eldero.android.product.component.site.bean.SiteSort;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换站点.
 */
public class SiteSelectPresenter extends BasePresenter<SiteSelectContract.View, ActivityEvent> implements SiteSelectContract.Presenter {
    private final SiteSelectModel siteSelectModel = new SiteSelectModel();

    /**
     * @param siteSort 标记已选站点所在的分类
     */
    public void markSelectedSites(SiteSort siteSort) {
        List<Site> siteList = siteSort.getSiteList();
        // A sort with no sites yields an empty list for showSites.
        siteList = siteList == null ? new ArrayList<>() : siteList;
        String siteId;
        for (Site site : siteList) {
            siteId = ConfigUtils.getInstance().getString("SITEID", "");
            // Only sets the flag and never clears it; with no saved SITEID, nothing is marked.
            if (!StringUtils.isEmpty(siteId)
                    && siteId.equals(site.getId())) {
                site.setSelected(true);
            }
        }
        if (getView() != null) {
            getView().showSites(siteList);
        }


    }

    /**
     * 下载切换站点数据列表
     */
    public void loadSortList() {
        ApiClient.requestInterface("jmportalnzjk", "findAllSiteByMobileId",
                siteSelectModel.getRequestParams(), new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            // On failure, the message is toasted before the empty view is shown.
                            getView().showError(msg);
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing or non-boolean success value is treated as false, which
                            // shows the empty view.
                            boolean isSuccess = jsonObject.optBoolean("success", false);
                            if (isSuccess) {
                                String data = jsonObject.optString("data");

                                // The data field is itself a JSON string, which Gson decodes into
                                // SiteData.
                                SiteData siteData = new Gson().fromJson(data, SiteData.class);
                                if (siteData != null && siteData.getSortList() != null) {


                                    List<SiteSort> siteSortList = new ArrayList<>();

                                    SiteSort selectedSort = null;

                                    String sortId;
                                    for (SiteSort siteSort : siteData.getSortList()) {
                                        // Only type 0 sorts are listed, but the saved-sort match
                                        // below runs over every sort, so the preselected sort can
                                        // be one that is not in the list.
                                        if (siteSort.getType() == 0) {
                                            siteSortList.add(siteSort);
                                        }

                                        // Example: a saved SITESORTID of "12" with sorts whose ids
                                        // are 10 and 12 preselects the sort with id 12. An empty
                                        // saved id preselects none, and the view then falls back
                                        // to the first listed sort.
                                        sortId = ConfigUtils.getInstance().getString("SITESORTID", "");
                                        if (!StringUtils.isEmpty(sortId)
                                                && sortId.equals(siteSort.getId())) {
                                            selectedSort = siteSort;
                                        }
                                    }
                                    if (getView() != null) {
                                        getView().showSorts(siteSortList, selectedSort);
                                    }


                                } else {
                                    if (getView() != null) {
                                        getView().showEmpty();
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showEmpty();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged and shown as empty, without a toast.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showEmpty();
                            }
                        }
                    }
                });


    }
}
