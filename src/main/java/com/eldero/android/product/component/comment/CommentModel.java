package com.eldero.android.product.component.comment;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters of the comment interfaces: the common ones plus those of the call.
 */
public class CommentModel {

    /**
     * A page of the comments on resourceId: type "0" the newest, "1" those older than the last
     * shown (lasthashcode, lasttimestamp).
     */
    public Map<String, String> buildListParams(String siteId, String resourceId, String lasthashcode, String lasttimestamp, String type) {
        Map<String, String> params = buildCommonParams(siteId);
        params.put("resourceid", resourceId);
        params.put("lasthashcode", lasthashcode);
        params.put("lasttimestamp", lasttimestamp);
        params.put("type", type);
        return params;
    }

    /**
     * A new comment on info titleid by the user (login name userId); reviewId is the comment
     * answered, if any.
     */
    public Map<String, String> buildSubmitParams(String titleid, String resourceid, String content, String reviewId, String userId, String linkUrl) {
        Map<String, String> params = buildCommonParams("YOUR_SITE_ID");
        params.put("titleid", titleid);
        params.put("resourceid", resourceid);
        params.put("content", content);
        params.put("reviewid", reviewId);
        params.put("username", userId);
        params.put("linkurl", linkUrl);
        return params;
    }

    private Map<String, String> buildCommonParams(String siteId) {
        Date date = new Date();
        String androidId = AppConfig.getAndroidId();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", siteId);
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", androidId);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", EncryptUtils.md5(date.getTime() + "YOUR_TOKEN_SALT" + androidId));
        return params;
    }
}
