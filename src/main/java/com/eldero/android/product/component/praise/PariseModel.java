/*
 * Builds the request parameter maps for praise and count lookups. Both methods build identical
 * maps from the fixed site, version and client fields, the device's Android id, and the caller's
 * title id, resource id and type. Each call stamps the current time as uniquecode and derives
 * tokenuuid as the MD5 of that same time, a fixed salt and the Android id.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PariseModel {
    public Map<String, String> buildPraiseParams(String titleId, String resourceId, String type) {
        // Both uniquecode and tokenuuid read this one Date, so they always carry the same
        // millisecond value.
        Date date = new Date();
        String androidId = AppConfig.getAndroidId();

        Map<String, String> praiseParam = new HashMap<>();
        praiseParam.put("siteid", "YOUR_SITE_ID");
        praiseParam.put("version", "2.1.2");
        praiseParam.put("clienttype", "3");
        praiseParam.put("uuid", androidId);
        praiseParam.put("uniquecode", date.getTime() + "");
        praiseParam.put("tokenuuid", EncryptUtils.md5(date.getTime() + "YOUR_TOKEN_SALT" + androidId));
        praiseParam.put("titleid", titleId);
        praiseParam.put("resourceid", resourceId);
        praiseParam.put("type", type);
        return praiseParam;

    }
    /**
     * Gives the same keys and values as buildPraiseParams for the same arguments.
     */
    public Map<String, String> buildPraiseRequestParams(String titleId, String resourceId, String type) {
        Date date = new Date();
        String androidId = AppConfig.getAndroidId();

        Map<String, String> praiseParam = new HashMap<>();
        praiseParam.put("siteid", "YOUR_SITE_ID");
        praiseParam.put("version", "2.1.2");
        praiseParam.put("clienttype", "3");
        praiseParam.put("uuid", androidId);
        praiseParam.put("uniquecode", date.getTime() + "");
        praiseParam.put("tokenuuid", EncryptUtils.md5(date.getTime() + "YOUR_TOKEN_SALT" + androidId));
        praiseParam.put("titleid", titleId);
        praiseParam.put("resourceid", resourceId);
        praiseParam.put("type", type);
        return praiseParam;

    }
}
