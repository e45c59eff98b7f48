/*
 * Builds the common parameters for the channel request. They hold the site id, a fixed version and
 * client type, the device id, the current time as a unique code, and an MD5 token over that time,
 * a fixed salt and the device id.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChannelModel {

    public Map<String, String> getRequestParams() {
        // A single Date feeds both uniquecode and the token, so the server sees the same timestamp
        // in both.
        Date date = new Date();
        String uuid = AppConfig.getAndroidId();
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("siteid", com.eldero.android.complat.api.AppConfig.siteId);
        commonParams.put("version", "2.1.2");
        commonParams.put("clienttype", "3");
        commonParams.put("uuid", uuid);
        commonParams.put("uniquecode", date.getTime() + "");
        commonParams.put("tokenuuid", EncryptUtils.md5(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid));
        return commonParams;
    }
}
