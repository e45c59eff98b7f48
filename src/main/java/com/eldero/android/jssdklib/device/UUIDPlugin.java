/*
 * Answers getUUID with a device identifier: DeviceUtils.getDeviceId when it is not empty,
 * otherwise the system ANDROID_ID setting read through the application context. Other actions
 * return false, and the device switch check runs first.
 */
package com.eldero.android.jssdklib.device;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.StringUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * UUID
 */
public class UUIDPlugin extends CordovaPlugin {

    @SuppressLint("HardwareIds")
    private void sendUuid(CallbackContext callbackContext) {
        String uuid;
        // getDeviceId is called once for the test and again for the value; only an empty result
        // falls back to Settings.Secure.ANDROID_ID.
        if (StringUtils.isEmpty(DeviceUtils.getDeviceId())) {
            uuid = Settings.Secure.getString(ContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            uuid = DeviceUtils.getDeviceId();
        }
        callbackContext.success(uuid);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // With the switch off, true is returned after the toast, so the callback is left
        // unanswered.
        if(!AppConfig.deviceEnabled){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }

        boolean isHave = true;
        if ("getUUID".equals(action)) {
            sendUuid(callbackContext);
        } else {
            isHave = false;
        }
        return isHave;

    }
}
