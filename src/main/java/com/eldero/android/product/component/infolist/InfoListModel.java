package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the infos of a column (or topic): "componentInfos", the interface the column info
 * lists page through.
 */
public class InfoListModel {

    public Map<String, String> buildInfoListParams(String colId, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("colId", colId);
        params.put("mobileId", "YOUR_MOBILE_ID");
        params.put("siteId", "YOUR_SITE_ID");
        params.put("pageNo", pageNo + "");
        return params;
    }

    public void requestInfoList(String colId, int pageNo, RequestCallBack<String> callBack) {
        ApiClient.requestInterface("jmportalnzjk", "componentInfos", buildInfoListParams(colId, pageNo), callBack);
    }
}
