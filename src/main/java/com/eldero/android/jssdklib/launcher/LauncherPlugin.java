/*
 * A Cordova plugin that lets page script ask which apps are installed and launch one by
 * identifier, both through AppUtils. Each handled action replies once through the callback with a
 * JSON object. Any other action returns false, which Cordova reports as an invalid action.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.complat.utils.AppUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray inputs, final CallbackContext callbackContext) {
        if ("checkInstalledApps".equals(action)) {
            try {
                // inputs[0] should be an array of identifiers, and a missing or non-array value
                // gives an empty "installed" list. For example, ["a","b"] with only "b" present
                // replies {"installed":["b"]}, keeping the input order.
                JSONArray canLaunch = inputs.optJSONArray(0);
                JSONObject jsonObject = new JSONObject();
                JSONArray installed = new JSONArray();
                if(canLaunch != null){
                    for(int i = 0; i < canLaunch.length(); i ++){
                        if(AppUtils.isInstalled(canLaunch.optString(i))){
                            installed.put(canLaunch.optString(i));
                        }
                    }
                }
                jsonObject.put("installed", installed);
                callbackContext.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }else if ("launchApp".equals(action)) {
            try {
                String bundleId = inputs.optString(0);
                JSONObject result = new JSONObject();
                // Launches the app only when it is installed and then replies {"result":true}.
                // Otherwise it replies {"result":false} without launching anything.
                if(AppUtils.isInstalled(bundleId)){
                    AppUtils.launch(bundleId);
                    result.put("result", true);
                }else {
                    result.put("result", false);
                }
                callbackContext.success(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
