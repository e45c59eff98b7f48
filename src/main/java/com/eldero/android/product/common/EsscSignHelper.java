/*
 * Starts the external sign SDK for the logged-in user. It builds a request from the user's
 * identity fields and asks the server interface for a sign value. It then opens the SDK at the
 * configured main URL with that value appended as the query string. The flow is asynchronous, and
 * the SDK only starts after the request succeeds.
 */
package com.eldero.android.product.common;

import android.content.Context;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EsscSignHelper {
    public static void startEsscSign(final Context context) {
        // A logged-in user is required here, because the result is dereferenced straight away.
        UserInfoBean user = new UserModel().getLoginUser();

        Map<String, String> map = new HashMap<>();
        // Which identity number is sent depends on the user type: type "2" sends the card id, and
        // any other type sends the papers number.
        map.put("aac002", user.getUsertype().equals("2") ? user.getCardid() : user.getPapersnumber());
        map.put("aac003", user.getName());
        map.put("aac067", user.getMobile());
        map.put("return_url", "");
        map.put("baseFace", "111");
        map.put("aab301", "");
        map.put("signNo", "");
        map.put("busiSeq", "");
        map.put("openId", "");
        map.put("historyFlag", "");
        map.put("qrCode", "");//二维码

        ApiClient.requestInterface("sjiselvgn", "sbjqjk", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Only the "sign" field of the response is read; a body that is not a JSON
                    // object is caught below and only printed.
                    JSONObject json = new JSONObject(result);
                    String encodeSign = json.optString("sign");
                    hc.mhis.paic.com.essclibrary.EsscSdk.getInstance().startSdk(context,
                            app.net.api.essc.config.EsscUrlConfig.getInstance().getMainUrl() + "?" + encodeSign,
                            signResult -> {
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
