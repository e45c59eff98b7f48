/*
 * A Cordova plugin that lets page script show native dialogs, a loading indicator and toasts.
 * execute first checks AppConfig.pageControlEnabled and then dispatches on the action name.
 * Dialogs are built on the UI thread through runOnUiThread and answer through the callback when a
 * button is pressed. showPreloader and hidePreloader share the loadingDialog field, so hiding
 * dismisses the indicator that was shown most recently. Button results are sent as a JSON string
 * holding "buttonIndex", and prompts add "value".
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.complat.api.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {

    /**
     * The last indicator created by showLoadingDialog. Each show replaces this reference, so
     * hidePreloader can dismiss only the newest one.
     */
    private LoadingDialog loadingDialog;

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        // When page controls are disabled, every action shows a toast and returns true without
        // answering the callback.
        if(!AppConfig.pageControlEnabled) {
            ToastUtils.show("页面控件组件未被开启");
            return true;
        }
        if("alert".equals(action)){
            cordova.getActivity().runOnUiThread(() -> showAlert(data, callbackContext));
            return true;
        }else if("confirm".equals(action)){
            cordova.getActivity().runOnUiThread(() -> showConfirm(data, callbackContext));
            return true;
        }else if("prompt".equals(action)){
            cordova.getActivity().runOnUiThread(() -> showPrompt(data, callbackContext));
            return true;
        }else if("actionSheet".equals(action)){
            cordova.getActivity().runOnUiThread(() -> showActionSheet(data, callbackContext));
            return true;
        }else if("showPreloader".equals(action)){
            showPreloader(data, callbackContext);
            return true;
        }else if("hidePreloader".equals(action)){
            // Replies only if a loading dialog has been shown at some point. Otherwise the
            // callback gets no answer.
            cordova.getActivity().runOnUiThread(() -> {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                    callbackContext.success("success");
                }
            });
            return true;
        }else if("toast".equals(action)){
            // A toast needs no dialog, so it runs on the calling thread and replies at once.
            String text = data.optString(0);
            ToastUtils.show(text);
            callbackContext.success("success");
            return true;
        }
        // Any other action returns false, which Cordova reports as an invalid action.
        return false;
    }

    /**
     * Reads the title, message and button label from positions 0 to 2, and optString turns a
     * missing entry into an empty string. The reply is {"buttonIndex": t}, where t is the index
     * the dialog passes to the listener.
     */
    private void showAlert(JSONArray data, final CallbackContext callbackContext) {
        String title = data.optString(0);
        String message = data.optString(1);
        String buttonName = data.optString(2);
        new CommonDialog.CommonDialogBuilder(cordova.getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonName, (t, dialog, value) -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("buttonIndex", t);
                        callbackContext.success(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .create()
                .show();
    }

    /**
     * data[2] holds the button labels. Two or more labels give a positive button (first) and a
     * negative button (second), and extra labels are ignored, so ["OK","Cancel","More"] shows only
     * OK and Cancel. One label gives a single button. A missing or empty array shows nothing and
     * never answers the callback.
     */
    private void showConfirm(JSONArray data, final CallbackContext callbackContext) {
        String title = data.optString(0);
        String message = data.optString(1);
        JSONArray buttonsArray = data.optJSONArray(2);
        String[] buttons = null;
        if(buttonsArray != null && buttonsArray.length() > 0){
            buttons = new String[buttonsArray.length()];
            for(int i = 0; i < buttonsArray.length(); i ++){
                buttons[i] = buttonsArray.optString(i);
            }
        }
        if(buttons != null && buttons.length >= 2){
            new CommonDialog.CommonDialogBuilder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (t, dialog, value) -> {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex", t);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .setNegativeButton(buttons[1], (t, dialog, value) -> {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex", t);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create()
                    .show();
        }else if(buttons != null && buttons.length == 1){
            new CommonDialog.CommonDialogBuilder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (t, dialog, value) -> {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex", t);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Reads the title at position 0 and the item labels from the array at position 2. The reply
     * carries the index the action sheet reports for the tapped item. actions stays null when that
     * array is missing or empty.
     */
    private void showActionSheet(JSONArray data, final CallbackContext callbackContext) {
        String title = data.optString(0);
        String cancelButtonText = data.optString(1);
        JSONArray actionsArray = data.optJSONArray(2);
        String[] actions = null;
        if(actionsArray != null && actionsArray.length() > 0){
            actions = new String[actionsArray.length()];
            for(int i = 0; i < actionsArray.length(); i ++){
                actions[i] = actionsArray.optString(i);
            }
        }
        new ActionSheetDialog.ActionSheetBuilder(cordova.getActivity())
                .setTitle(title)
                .setItems(actions)
                .setOnItemClickListener((dialog, t) -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("buttonIndex", t);
                        callbackContext.success(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .create()
                .show();
    }

    /**
     * Follows the same button rules as showConfirm but adds an input field. Each reply also
     * carries the entered text, for example {"buttonIndex":t,"value":"abc"}.
     */
    private void showPrompt(JSONArray data, final CallbackContext callbackContext) {
        String title = data.optString(0);
        String message = data.optString(1);
        JSONArray buttonsArray = data.optJSONArray(2);
        String[] buttons = null;
        if(buttonsArray != null && buttonsArray.length() > 0){
            buttons = new String[buttonsArray.length()];
            for(int i = 0; i < buttonsArray.length(); i ++){
                buttons[i] = buttonsArray.optString(i);
            }
        }
        if(buttons != null && buttons.length >= 2){
            new CommonDialog.CommonDialogBuilder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .showInput()
                    .setPositiveButton(buttons[0], (t, dialog, value) -> {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex", t);
                            jsonObject.put("value", value);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .setNegativeButton(buttons[1], (t, dialog, value) -> {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex", t);
                            jsonObject.put("value", value);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create()
                    .show();
        }else if(buttons != null && buttons.length == 1){
            new CommonDialog.CommonDialogBuilder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .showInput()
                    .setPositiveButton(buttons[0], (t, dialog, value) -> {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex", t);
                            jsonObject.put("value", value);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Reads the message from data[0] on the calling thread, then builds the dialog on the UI
     * thread.
     */
    private void showPreloader(JSONArray data, final CallbackContext callbackContext){
        String title = data.optString(0);
        cordova.getActivity().runOnUiThread(() -> showLoadingDialog(title, callbackContext));
    }

    /**
     * Creates a dialog with a loading icon and the given message, shows it, and replies "success"
     * at once instead of waiting for the dialog to close.
     */
    private void showLoadingDialog(String title, CallbackContext callbackContext) {
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(cordova.getActivity())
                .setType(LoadingDialog.ICON_TYPE_LOADING)
                .setMessage(title)
                .create();
        loadingDialog.show();

        callbackContext.success("success");
    }

}
