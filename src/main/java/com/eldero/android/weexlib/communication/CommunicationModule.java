/*
 * Starts phone-call, email and SMS intents for Weex JS from a "phone" or "to" field in the JSON
 * params.
 */
package com.eldero.android.weexlib.communication;

import android.app.Activity;
import android.widget.Toast;

import com.eldero.android.complat.utils.IntentUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationModule extends WXModule {

    @JSMethod
    public void call(String params) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        // optString returns "" for a missing key, so an empty number still reaches the intent
        // builder.
        String phoneStr = jsonObject.optString("phone");
        if (phoneStr != null) {
            phoneStr = phoneStr.trim();
        }
        ((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.getCallIntent(phoneStr));
    }

    @JSMethod
    public void sendEmail(String params) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        String emailStr = jsonObject.optString("to");
        if (emailStr != null) {
            emailStr = emailStr.trim();
        }
        // Only email catches a failed start, for example when no mail app is installed, and shows
        // a toast instead.
        try {
            ((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.getSendEmailIntent(emailStr));
        }catch (Exception e){
            Toast.makeText(mWXSDKInstance.getContext(),"尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @JSMethod
    public void sendSMS(String params) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        String phoneStr = jsonObject.optString("phone");
        if (phoneStr != null) {
            phoneStr = phoneStr.trim();
        }
        ((Activity) mWXSDKInstance.getContext()).startActivity(IntentUtils.getSendSmsIntent(phoneStr));
    }

}
