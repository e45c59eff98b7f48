/*
 * Builds the request map for a photo set's pictures. It holds the site, version, client type and
 * device id, a timestamp, and a token hashed from that same timestamp and the device id. The set
 * and column ids are added last.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PhotoModel {

    /**
     * The pictures of photo set titleId in column resourceId, with the common parameters.
     */
    public Map<String, String> buildPhotoParams(String titleId, String resourceId) {
        // The clock is read once, so uniquecode and the hashed token share the same millisecond
        // value.
        Date date = new Date();
        String androidId = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", androidId);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.md5(date.getTime() + "YOUR_TOKEN_SALT" + androidId));
        params.put("titleid", titleId);
        params.put("resourceid", resourceId);
        return params;
    }
}
