package com.eldero.android.jssdklib;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the product's Cordova plugins: an action that the subclass does not take in
 * execute goes to executeAction.
 */
public abstract class BaseCordovaPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return executeAction(action, args);
    }

    /**
     * Returns false for an action the plugin does not know.
     */
    protected abstract boolean executeAction(String action, JSONArray args) throws JSONException;
}
