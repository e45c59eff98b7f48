/*
 * Passes a page's download to another app. The URL is opened with a browsable VIEW intent from the
 * given activity, and a toast is shown when no app handles it.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.eldero.android.complat.utils.ToastUtils;

/**
 * Downloads started by a page (a file link) go to the system, which saves or opens the file.
 */
public class WebDownloadListener implements DownloadListener {

    /**
     * Used to start the intent, so it must still be running when a page starts a download.
     */
    private final Activity activity;

    public WebDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is used; the user agent, content disposition, MIME type and length are
        // ignored.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Catching this keeps the page running when no app can take the link.
            ToastUtils.show("未找到可以下载该文件的应用");
        }
    }
}
