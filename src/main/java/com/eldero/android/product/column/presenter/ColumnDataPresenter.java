/*
 * Presents a column's resources and the user's subscriptions to a SubscribeView, using both a
 * local greenDAO cache and remote interface calls. syncColumn fetches a column from the server,
 * replaces the cached ResourceBean rows for that category id, then calls loadLocalColumn so the
 * view is always fed from the database rather than from the raw response. loadSubscribes and
 * submitLightOrder are independent one-shot requests whose results go straight to the view. Every
 * callback checks getView() before touching the view, except the failure path of submitLightOrder.
 */
package com.eldero.android.product.column.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.ToastUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.jst.bean.MySubscribeEntity;
import com.eldero.android.product.request.params.ListParamsBuilder;
import com.eldero.android.product.column.view.SubscribeView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnDataPresenter extends BasePresenter<SubscribeView, ActivityEvent> {

    /**
     * subscribeApi builds the parameter maps for loadSubscribes and submitLightOrder; columnModel
     * reads the cached resources of a category for loadLocalColumn.
     */
    private ListParamsBuilder subscribeApi = new ListParamsBuilder();
    private ColumnModel columnModel = new ColumnModel();

    public void loadLocalColumn(String cateId) {
        // The observable's results come from the local cache only, so this shows whatever the last
        // syncColumn stored for cateId, or whatever the model returns when nothing is stored yet.
        columnModel.queryCateResourcesWithApps(cateId).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> resourceBeans) {
                if (getView() != null) {
                    getView().showResources(resourceBeans);
                }
            }

            // Errors are ignored, so the view keeps whatever it was showing before.
            @Override
            public void onError(ApiException error) {
            }
        });
    }

    /**
     * Requests the column with the given id, checks that the response holds a non-empty data.lists
     * array, then rewrites the cache for cateId and reloads the view from it; nothing is shown
     * directly from the response.
     */
    public void syncColumn(String cateId) {
        Map<String,String> map = new HashMap<>();
        map.put("colId", cateId);
        map.put("channelId", "");
        map.put("mobileId", "YOUR_MOBILE_ID");
        map.put("siteId", "YOUR_SITE_ID");
        ApiClient.requestInterface("jmportalnzjk", "showcomponent", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    // optString returns the value of "data" as text whether it is a nested object
                    // or a JSON string, so both shapes parse here; a missing "data" gives an empty
                    // string, which makes the JSONObject constructor throw and ends the method at
                    // the catch.
                    JSONObject json = new JSONObject(response.optString("data"));
                    // An empty or absent "lists" array returns early, before any delete, so the
                    // rows already cached for this category stay in place; a missing "lists" key
                    // throws from getJSONArray and also returns through the catch.
                    if (StringUtils.isEmpty(result) || json.getJSONArray("lists").length() == 0) {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                ColumnParser columnParser = new ColumnParser();
                // The parser receives the whole raw response, not the extracted data object,
                // together with the category id.
                ColumnEntity columnEntity = columnParser.parseColumnData(result, cateId, false);
                QueryBuilder<ResourceBean> builder = DatabaseManager.getInstance().getResourceDao().queryBuilder();
                builder.where(ResourceBeanDao.Properties.Cateid.eq(cateId)).build().list();
                // All rows for the category are deleted before the parsed ones are inserted, so
                // resources the server no longer returns do not linger in the cache. This is a
                // bulk delete that leaves already loaded entities in the DAO's identity scope.
                DatabaseManager.getInstance().getResourceDao().queryBuilder()
                        .where(ResourceBeanDao.Properties.Cateid.eq(cateId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                DatabaseManager.getInstance().getResourceDao().insertOrReplaceList(columnEntity.getResourceBeans());
                // Reads back what was just stored and passes it to showResources, so the view gets
                // the same path and data as an offline load.
                loadLocalColumn(cateId);
            }

            @Override
            public void onFail(int status, String error) {
                ToastUtils.showShort(error);
            }
        });

    }

    public void loadSubscribes(String subscribeId) {
        // Requests the subscriptions for subscribeId and shows the parsed list, or an empty list
        // when the reply can't be used.
        ApiClient.requestInterface("yydymyraa", "yydy", subscribeApi.buildColumnParams(subscribeId), new RequestCallBack<String>() {
            public void onSuccess(String result) {
                MySubscribeEntity subscribeEntity = null;
                try {
                    // A malformed body makes Gson throw JsonParseException, which leaves
                    // subscribeEntity null and leads to the empty-list branch below.
                    subscribeEntity = new Gson().fromJson(result,
                            MySubscribeEntity.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // Only code "200", compared as a string, with non-null data counts as success. Any
                // other reply sends an empty list rather than nothing, so the view replaces its
                // old contents instead of keeping them.
                if (subscribeEntity != null && subscribeEntity.getCode() != null &&
                        subscribeEntity.getCode().equals("200") && subscribeEntity.getData() != null) {
                    List<MySubscribeEntity.DataBean> subscribeBeans = subscribeEntity.getData();
                    if (getView() != null) {
                        getView().showSubscribes(subscribeBeans);
                    }
                } else {
                    if (getView() != null) {
                        getView().showSubscribes(new ArrayList<MySubscribeEntity.DataBean>());
                    }
                }
            }

            @Override
            public void onFail(int status, String error) {
                // A transport failure goes to showError instead of showSubscribes, so the view can
                // tell a failed request from an empty result.
                if (getView() != null) {
                    getView().showError(error);
                }
            }

        });
    }

    public void submitLightOrder(UserInfoBean user, String resourceId) {
        // Sends an order for resourceId on behalf of user and reduces the reply to one of two
        // codes: 200 when the JSON "result" field equals "success", and 500 for anything else.
        ApiClient.requestInterface("jmportalnzjk", "lightorderall", subscribeApi.buildResourceParams(user, resourceId), new RequestCallBack<String>() {
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // optString returns "" for a missing key, so the equals check below never sees
                    // null.
                    String success = resultJson.optString("result");
                    if (success.equals("success")) {
                        getView().showOrderResult(200);
                    } else {
                        getView().showOrderResult(500);
                    }
                } catch (JSONException e) {
                    // A body that isn't JSON is reported as 500, the same as a refusal.
                    e.printStackTrace();
                    getView().showOrderResult(500);
                }
            }

            @Override
            public void onFail(int status, String error) {
                // Network or server failure is also reported as 500; the status argument is not
                // passed on.
                getView().showOrderResult(500);
            }
        });
    }
}
