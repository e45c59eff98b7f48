/*
 * Answers the Cordova getAppVersion action with a fixed version string through the callback.
 * execute handles the call itself, and executeAction always returns false.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.jssdklib.BaseCordovaPlugin;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

public class CDVAppVersion extends BaseCordovaPlugin{
	@Override
	protected boolean executeAction(String action, JSONArray args) {
		return false;
	}
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext cb)
			throws JSONException {
		if ("getAppVersion".equals(action)) {
			cb.success("2.1.2");
		}
		return true;
	}

}
