/*
 * Bridges JavaScript calls to dialing, SMS and email. execute checks the global device switch,
 * picks a handler by action name and passes the first argument, a phone number or an address, to
 * an IntentUtils builder. The resulting Intent is started from the Cordova activity. Only the
 * email path catches a failure to start it.
 */
package com.eldero.android.jssdklib.communication;

import android.content.Intent;
import android.widget.Toast;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.IntentUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通讯模块cordova插件
 * 包括拨号、发短信、发邮件
 */
public class CommunicationPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the device switch is off, a toast is shown and true is returned without answering
        // the callback, so the JavaScript side gets neither success nor error.
        if(!AppConfig.deviceEnabled){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }
        // The test is "callPhone".endsWith(action), so an action matches when the literal name
        // ends with it; the exact name always matches.
        if ("callPhone".endsWith(action)) {
            // args.getString(0) throws JSONException on an empty array, and that exception leaves
            // execute.
            String number = args.getString(0);
            callPhone(number);
            return true;
        } else if ("sendMessage".endsWith(action)) {
            String number = args.getString(0);
            sendMessage(number);
            return true;
        } else if ("sendEmail".endsWith(action)) {
            String email = args.getString(0);
            sendEmail(email);
            return true;
        }
        // false tells Cordova the action is not handled by this plugin.
        return false;
    }

    /**
     * 拨打电话
     *
     * @param number 电话号码
     */
    private void callPhone(String number) {
        Intent callIntent = IntentUtils.createCallIntent(number);
        this.cordova.getActivity().startActivity(callIntent);
    }

    /**
     * 发送短信
     *
     * @param number 电话号码
     */
    private void sendMessage(String number) {
        Intent smsIntent = IntentUtils.createSmsIntent(number);
        this.cordova.getActivity().startActivity(smsIntent);
    }

    /**
     * 发送邮件
     *
     * @param emailAddress 邮件地址
     */
    private void sendEmail(String emailAddress) {
        // Any exception from building or starting the intent, such as no activity able to handle
        // it, is caught, so the page stays open and a toast is shown instead.
        try {
            Intent emailIntent = IntentUtils.createEmailIntent(emailAddress);
            this.cordova.getActivity().startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.cordova.getActivity(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
        }
    }
}
