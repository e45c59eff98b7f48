/*
 * Answers getNetworkType with the text from NetworkUtils.getNetworkType through the success
 * callback, after the same device-switch check as the other device plugins; any other action
 * returns false.
 */
package com.eldero.android.jssdklib.device;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.NetworkUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 网络状态
 */
public class NetworkTypePlugin extends CordovaPlugin {

    private void sendNetworkType(CallbackContext callbackContext) {
        String networkType = NetworkUtils.getNetworkType();
        callbackContext.success(networkType);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {

        // With the switch off, a toast is shown and true is returned without any reply to
        // JavaScript.
        if(!AppConfig.deviceEnabled){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }

        // isHave goes back to Cordova; false marks the action as unknown to this plugin.
        boolean isHave = true;
        if ("getNetworkType".equals(action)) {
            sendNetworkType(callbackContext);
        } else {
            isHave = false;
        }
        return isHave;
    }
}
