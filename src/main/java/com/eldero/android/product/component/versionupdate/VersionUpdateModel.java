/*
 * Builds the parameter map for the version check request: a fixed site id, app version and client
 * type, the device's Android ID, and a token from EncryptUtils.encrypt over a timestamp, a fixed
 * key and that ID.
 */
package com.eldero.android.product.component.versionupdate;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VersionUpdateModel {
    public Map<String, String> buildParams() {
        Date date = new Date();
        String siteid = "YOUR_SITE_ID";
        String appversion = "2.1.2";
        String clienttype = "3";
        String uuid = AppConfig.getAndroidId();
        // One Date feeds both the uniquecode and the token input, so they share the same
        // millisecond value.
        String uniquecode  = date.getTime()+"";
        String randomkey = "YOUR_TOKEN_SALT";
        String tokenuuid = EncryptUtils.encrypt(date.getTime()+randomkey+uuid);

        Map<String, String> params = new HashMap<>();
        params.put("siteid", siteid);
        params.put("version", appversion);
        params.put("clienttype", clienttype);
        params.put("uuid", uuid);
        params.put("uniquecode", uniquecode);
        params.put("tokenuuid", tokenuuid);
        return params;
    }
}
