package com.eldero.android.weexlib.notification;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面控件 ("DHNotification"): the native dialogs, loading indicator and toasts of the web pages'
 * NotificationPlugin, for Weex pages. Button callbacks get {"buttonIndex": i} as a JSON string,
 * prompt adds "value"; the others answer "success".
 */
public class NotificationModule extends WXModule {

    private LoadingDialog loadingDialog;

    @JSMethod
    public void alert(String title, String message, String buttonName, JSCallback callback) {
        new CommonDialog.CommonDialogBuilder(mWXSDKInstance.getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonName, (which, text, value) -> answer(callback, which, null))
                .create()
                .show();
    }

    /**
     * Only the first two labels are used, as positive and negative buttons. No label shows no
     * dialog.
     */
    @JSMethod
    public void confirm(String title, String message, List<String> buttons, JSCallback callback) {
        showButtons(title, message, buttons, false, callback);
    }

    /**
     * Same buttons as confirm, plus an input field whose text is returned as "value".
     */
    @JSMethod
    public void prompt(String title, String message, List<String> buttons, JSCallback callback) {
        showButtons(title, message, buttons, true, callback);
    }

    /**
     * As in NotificationPlugin, the cancel text is not shown: the action sheet has no cancel item.
     */
    @JSMethod
    public void actionSheet(String title, String cancelButtonText, List<String> actions, JSCallback callback) {
        new ActionSheetDialog.ActionSheetBuilder(mWXSDKInstance.getContext())
                .setTitle(title)
                .setItems(actions == null ? null : actions.toArray(new String[0]))
                .setOnItemClickListener((dialog, which) -> answer(callback, which, null))
                .create()
                .show();
    }

    @JSMethod
    public void showPreloader(String title, JSCallback callback) {
        // Dismisses any earlier dialog before replacing the reference, so only one dialog is shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(mWXSDKInstance.getContext())
                .setType(LoadingDialog.ICON_TYPE_LOADING)
                .setMessage(title)
                .create();
        loadingDialog.show();
        if (callback != null) {
            callback.invoke("success");
        }
    }

    @JSMethod
    public void hidePreloader(JSCallback callback) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            if (callback != null) {
                callback.invoke("success");
            }
        }
    }

    @JSMethod
    public void toast(String text, JSCallback callback) {
        ToastUtils.show(text);
        if (callback != null) {
            callback.invoke("success");
        }
    }

    private void showButtons(String title, String message, List<String> buttons, boolean input, JSCallback callback) {
        if (buttons == null || buttons.isEmpty()) {
            return;
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mWXSDKInstance.getContext())
                .setTitle(title)
                .setMessage(message);
        if (input) {
            builder.showInput();
        }
        builder.setPositiveButton(buttons.get(0), (which, text, value) -> answer(callback, which, input ? value : null));
        if (buttons.size() >= 2) {
            builder.setNegativeButton(buttons.get(1), (which, text, value) -> answer(callback, which, input ? value : null));
        }
        builder.create().show();
    }

    private static void answer(JSCallback callback, int buttonIndex, String value) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonIndex", buttonIndex);
            if (value != null) {
                jsonObject.put("value", value);
            }
            callback.invoke(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
