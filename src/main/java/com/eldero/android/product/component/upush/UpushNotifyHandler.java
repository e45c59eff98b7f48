/*
 * Handles taps on Umeng push notifications by routing both the default open action and custom
 * actions into the app's main activity. Each route carries a bundle flagged as an offline message
 * and a URL string that is never null.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 推送通知的点击处理：把离线消息交给MainActivity（OFFLINEMSGBUNDLE: OFFLINEMSG=true, URL），
 * 没有链接时打开消息列表，有链接时在网页中打开
 */
public class UpushNotifyHandler extends UmengNotificationClickHandler {

    private static final String MAIN_ACTIVITY = "com.eldero.android.product.appproject.main.MainActivity";

    @Override
    public void launchApp(Context context, UMessage msg) {
        // The URL comes from the message extras under "url". A message without extras yields an
        // empty URL.
        openMain(context, msg.extra == null ? null : msg.extra.get("url"));
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // For custom actions, the whole custom payload string is passed on as the URL.
        openMain(context, msg.custom);
    }

    /**
     * A running MainActivity gets the message in onNewIntent.
     */
    private void openMain(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("OFFLINEMSG", true);
        bundle.putString("URL", url == null ? "" : url);
        Intent intent = new Intent();
        // The class is named by string, so renaming or moving MainActivity breaks this without a
        // compile error.
        intent.setClassName(context, MAIN_ACTIVITY);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main activity instead of stacking
        // a new one. NEW_TASK is needed because the context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("OFFLINEMSGBUNDLE", bundle);
        context.startActivity(intent);
    }
}
