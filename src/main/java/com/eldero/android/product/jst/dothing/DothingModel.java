/*
 * Builds the POST request that asks the task endpoint for one page of tasks. The body is a JSON
 * object with a token and a nested params object, and the caller runs the returned request.
 */
package com.eldero.android.product.jst.dothing;

import com.google.gson.JsonObject;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.PostRequest;

public class DothingModel {

    public PostRequest requestTaskList(String token, int currentpage, int pagesize, String ouguid, String usertype,
                                     String onlinehandle, String areacode, String searchcondition){
        JsonObject postObject = new JsonObject();
        postObject.addProperty("token", token);

        // The nested object carries currentpage, pagesize, ouguid, dictid, usertype, onlinehandle,
        // areacode and searchcondition, and dictid is always sent as an empty string.
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("currentpage", currentpage);
        paramsObject.addProperty("pagesize", pagesize);
        paramsObject.addProperty("ouguid", ouguid);
        paramsObject.addProperty("dictid", "");
        paramsObject.addProperty("usertype", usertype);
        paramsObject.addProperty("onlinehandle", onlinehandle);
        paramsObject.addProperty("areacode", areacode);
        paramsObject.addProperty("searchcondition", searchcondition);

        postObject.add("params", paramsObject);

        // The body goes up as a JSON string; the presenter calls execute on the returned request.
        return HttpUtils.post("interfaces/zwdtTask/getTaskList.do").upJson(postObject.toString());
    }

}
