package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare). show() hands
 * the title, text and link to the system share sheet (the platforms' apps are where the user
 * finishes sharing) and then reports the share as done to the callback on the main thread; the
 * callback may be set before or right after show(), as the real panel allows.
 */
public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private boolean silent;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{text, !TextUtils.isEmpty(url) ? url : titleUrl}) {
            if (!TextUtils.isEmpty(part)) {
                body.append(body.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onComplete(null, Platform.SHARE, new HashMap<>());
            }
        });
    }
}
