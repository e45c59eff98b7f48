/*
 * Builds request parameter maps for list requests: one for a fixed column ordered by type 1 for a
 * given login id, one for resources filtered by the user's identity and an id string.
 */
package com.eldero.android.product.request.params;

import com.eldero.android.product.component.user.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class ListParamsBuilder {


    public Map<String, String> buildColumnParams(String uuid) {
        Map<String, String> params = new HashMap<>();
        params.put("siteid","YOUR_SITE_ID");
        params.put("ordertype","1");
        params.put("colId","526c8c9f06dc4421a783c13c04a9aa86");
        params.put("loginid", uuid);
        return params;
    }

    /**
     * userInfoBean must be non-null since its getters are called directly; page 1 with size 9999
     * asks for up to 9999 resources in one page.
     */
    public Map<String, String> buildResourceParams(UserInfoBean userInfoBean, String mIds) {
        HashMap<String, String> map = new HashMap<>();
        map.put("siteid","YOUR_SITE_ID");
        map.put("pageNo","1");
        map.put("pageSize",String.valueOf(9999));
        map.put("ordertype","1");
        map.put("loginid",userInfoBean.getUuid());
        map.put("mobile",userInfoBean.getMobile());
        map.put("account",userInfoBean.getLoginname());
        // The id string is passed through unchanged.
        map.put("resourceids",mIds);

        return map;
    }
}
