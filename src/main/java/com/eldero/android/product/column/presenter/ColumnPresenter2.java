/*
 * Loads a column from the server and hands the parsed ColumnEntity straight to a ColumnView, with
 * no local caching. The response is valid only if it contains a non-empty data.lists array. An
 * empty list, a parse error or a request failure all end in showEmptyView, so the view always
 * receives exactly one of showColumn or showEmptyView.
 */
package com.eldero.android.product.column.presenter;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.ToastUtils;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.column.view.ColumnView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnPresenter2 extends BasePresenter<ColumnView, ActivityEvent> {

    public void loadColumn(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("colId", id);
        map.put("channelId", "");
        map.put("mobileId", "YOUR_MOBILE_ID");
        map.put("siteId", "YOUR_SITE_ID");
        // The map has the same keys as the request made by ColumnDataPresenter.syncColumn, so both
        // presenters read the same response shape.
        ApiClient.requestInterface("jmportalnzjk", "showcomponent", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    // optString turns "data" into text whether it arrives as an object or a JSON
                    // string; a missing "data" becomes "", which throws and leads to the empty
                    // view below.
                    JSONObject json = new JSONObject(response.optString("data"));
                    // A missing "lists" key throws from getJSONArray and reaches the catch, so it
                    // is handled like an empty list.
                    if (StringUtils.isEmpty(result) || json.getJSONArray("lists").length() == 0) {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                        return;
                    }
                } catch (JSONException e) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    e.printStackTrace();
                    return;
                }
                ColumnParser columnParser = new ColumnParser();
                // The parser is given the full raw response, and the loop above checks it only for
                // a non-empty list.
                ColumnEntity columnEntity = columnParser.parseColumnData(result, id, false);
                if (getView() != null) {
                    getView().showColumn(columnEntity);
                }
            }

            @Override
            public void onFail(int status, String error) {
                // The error text is shown as a toast and the empty view is shown as well, so the
                // screen never stays in a loading state.
                ToastUtils.showShort(error);
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });

    }
}
