/*
 * Cordova plugin that runs face verification for the logged-in user and reports the outcome to the
 * web page. execute keeps the callback. If a user with an id is stored, it asks the server for a
 * verification url; otherwise it opens the login screen, and onActivityResult retries after that
 * screen returns. The server reply either ends the call as a failure or goes to startFaceUnique,
 * which starts the verify SDK and maps its resultStatus into a result map. Every reply sent goes
 * through success with result set to true or false, so the page must read that field rather than
 * wait for the error callback.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Intent;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.jst.user.JstLoginActivity;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVHumanFace extends CordovaPlugin {

    private JstUserModel mUserModel = new JstUserModel();

    /**
     * Holds the callback of the latest execute call; replies from the network and SDK callbacks go
     * to whichever call set it last.
     */
    private CallbackContext mCallbackContext;
    /**
     * Shared by all replies and cleared only at the start of execute; each reply copies it into a
     * new JSONObject before sending.
     */
    private Map<String, String> resultmap = new HashMap<>();
    private JSONObject mjsonObject;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        resultmap.clear();
        // Only humanface does any work, yet true is returned for every action, so other actions
        // return true without any reply.
        if ("humanface".equals(action)) {

            JstUserBean mUserBean = mUserModel.getUserInfo();
            if (mUserBean != null && !StringUtils.isEmpty(mUserBean.getUserid())) {
                requestSaoLianUrl(mUserBean.getRealname(), mUserBean.getCardid());
            } else {
                Intent intent = new Intent(cordova.getActivity(), JstLoginActivity.class);
                // Request code 1122 is matched in onActivityResult to continue once login returns.
                cordova.startActivityForResult(this, intent, 1122);
            }
        }
        return true;
    }


    public void requestSaoLianUrl(String realname, String cardid) {
        mUserModel.requestSaoLianUrl(realname, cardid).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the literal string false counts as failure; a missing result field
                    // reads as an empty string and goes on to the SDK with data and certifyId.
                    if ("false".equals(jsonObject.optString("result"))) {
                        resultmap.put("result", "false");
                        resultmap.put("msg", jsonObject.optString("msg"));
                        mjsonObject = new JSONObject(resultmap);
                        mCallbackContext.success(mjsonObject);
                    } else {
                        String data = jsonObject.optString("data");
                        String certifyId = jsonObject.optString("certifyId");
                        startFaceUnique(data, certifyId);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is reported with the same message as a
                    // network failure.
                    e.printStackTrace();
                    resultmap.put("result", "false");
                    resultmap.put("msg", "获取支付宝地址失败");
                    mjsonObject = new JSONObject(resultmap);
                    mCallbackContext.success(mjsonObject);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                resultmap.put("result", "false");
                resultmap.put("msg", "获取支付宝地址失败");
                mjsonObject = new JSONObject(resultmap);
                mCallbackContext.success(mjsonObject);
            }
        });
    }

    public void startFaceUnique(String url, String certifyId) {

        // The SDK takes a fastjson object, unlike the org.json objects used for replies, holding
        // the url and certifyId from the server.
        com.alibaba.fastjson.JSONObject mJsonObject = new com.alibaba.fastjson.JSONObject();
        mJsonObject.put("url", url);
        mJsonObject.put("certifyId", certifyId);
        ServiceFactory.build().startService(cordova.getActivity(), mJsonObject, response -> {
            // 9000 is reported as success, and the other three handled codes as failures with a
            // toast. The raw SDK response is attached as data in each case. A status outside these
            // four sends no reply.
            switch (response.get("resultStatus")) {
                case "9000":
                    //人脸一致性通过
                    resultmap.put("result", "true");
                    resultmap.put("msg", "成功");
                    resultmap.put("data", String.valueOf(response));
                    mjsonObject = new JSONObject(resultmap);
                    mCallbackContext.success(mjsonObject);
                    break;
                case "4000":
                    //系统异常
                    ToastUtils.showShort("系统异常");
                    resultmap.put("result", "false");
                    resultmap.put("msg", "系统异常");
                    resultmap.put("data", String.valueOf(response));
                    mjsonObject = new JSONObject(resultmap);
                    mCallbackContext.success(mjsonObject);
                    break;
                case "6001":
                    //用户取消认证
                    ToastUtils.showShort("您已取消扫脸");
                    resultmap.put("result", "false");
                    resultmap.put("msg", "您已取消扫脸");
                    resultmap.put("data", String.valueOf(response));
                    mjsonObject = new JSONObject(resultmap);
                    mCallbackContext.success(mjsonObject);
                    break;
                case "6002":
                    //无网络
                    ToastUtils.showShort("网络异常");
                    resultmap.put("result", "false");
                    resultmap.put("msg", "网络异常");
                    resultmap.put("data", String.valueOf(response));
                    mjsonObject = new JSONObject(resultmap);
                    mCallbackContext.success(mjsonObject);
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After login the user is read again; if there is still no id, the page gets a plain
        // string instead of the usual result map.
        if(requestCode == 1122){
            JstUserBean mUserBean = mUserModel.getUserInfo();
            if (mUserBean != null && !StringUtils.isEmpty(mUserBean.getUserid())) {
                requestSaoLianUrl(mUserBean.getRealname(), mUserBean.getCardid());
            } else {
                mCallbackContext.success("未登录");
            }
        }
    }
}
