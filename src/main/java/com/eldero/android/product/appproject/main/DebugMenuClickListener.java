/*
 * Opens a debug menu from the clicked view with four choices: online debugging, local debugging,
 * page refresh and site switching. The two debugging choices store the weeDebug flag in
 * ConfigUtils, and the local choice also stores the weexLocalUrl root. Both then replace the
 * main_fram container with a new HomeCenterFragment. Refresh sends the Weex debug refresh
 * broadcast locally, and site switching opens SiteSelectActivity.
 */
package com.eldero.android.product.appproject.main;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.complat.widget.dialog.ListDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.site.SiteSelectActivity;
import com.taobao.weex.WXSDKInstance;

public class DebugMenuClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The clicked view's context must be a FragmentActivity, because the dialogs and fragment
        // transactions all use it.
        FragmentActivity activity = (FragmentActivity) v.getContext();
        ListDialog.Builder builder = new ListDialog.Builder(activity);
        builder.setTitle("")
                .setItems(new String[]{"线上调试", "本地调试", "刷新页面", "站点切换"
                })
                .setOnItemClickListener((item, position) -> {
                    // Positions follow the item array order, and any other position is ignored.
                    switch (position) {
                        case 0:
                            ConfigUtils.getInstance().putBoolean("weeDebug", false);
                            activity.getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.main_fram, new HomeCenterFragment())
                                    .commit();
                            break;
                        case 1:
                            showWeexUrlDialog(activity);
                            break;
                        case 2:
                            // Sent through the application-scoped LocalBroadcastManager, so only
                            // receivers registered in this process get the refresh request.
                            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(
                                    activity.getApplicationContext());
                            broadcastManager
                                    .sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
                            break;
                        case 3:
                            SiteSelectActivity.start(activity);
                            break;
                        default:
                            break;
                    }
                })
                .create()
                .show();
    }

    private void showWeexUrlDialog(FragmentActivity activity) {
        String localUrl = ConfigUtils.getInstance().getString("weexLocalUrl", "");
        if (!(localUrl.startsWith("http://") || localUrl.startsWith("https://"))) {
            localUrl = "http://" + localUrl;
        }
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(activity)
                .setTitle("")
                .setMessage("请输入weex的根路径")
                .setInputText(localUrl)
                .setNegativeButton("取消", (d, w, i) -> {

                })
                .setPositiveButton("确定", (d, w, i) -> {
                    // The third lambda argument is the edited input. It is saved trimmed and
                    // without the scheme check above, so whatever the user typed becomes the next
                    // prefill source.
                    ConfigUtils.getInstance().putBoolean("weeDebug", true);
                    ConfigUtils.getInstance().putString("weexLocalUrl", i.trim());
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_fram, new HomeCenterFragment())
                            .commit();
                }).create();
        dialog.show();
    }
}
