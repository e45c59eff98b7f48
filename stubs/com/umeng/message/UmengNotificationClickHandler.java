package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's notification-click handler (com.umeng.message.UmengNotificationClickHandler).
 * The app's handler overrides the action it takes when the user taps a pushed notification.
 */
public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
