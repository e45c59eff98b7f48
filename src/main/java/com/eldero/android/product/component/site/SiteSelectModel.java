/*
 * Builds the request parameters for switching site, which hold only the phone's mobileId from
 * AppConfig.
 */
package com.eldero.android.product.component.site;

import com.eldero.android.complat.api.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 切换站点的请求参数
 */
public class SiteSelectModel {

    public Map<String, String> getRequestParams() {
        // Each call makes a new map, so a caller can add entries without affecting other requests.
        Map<String, String> params = new HashMap<>();
        params.put("mobileId", AppConfig.mobileId);
        return params;
    }
}
