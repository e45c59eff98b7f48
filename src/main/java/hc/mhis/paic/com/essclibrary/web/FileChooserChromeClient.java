/*
 * Chrome client that shows page load progress and the page title in the given views, and routes
 * the page's file chooser requests through a dialog and back. onShowFileChooser stores the page's
 * Uri[] callback and opens FileChooserDialog with both pending callbacks. The hosting activity
 * must forward its onActivityResult here: request code 1234 with RESULT_OK delivers the chosen
 * files, and RESULT_CANCELED answers null. Each callback is cleared after it is answered, so it is
 * answered only once and a new chooser request can start.
 */
package hc.mhis.paic.com.essclibrary.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import sdk.core.android.lib.common.log.LogUtils;

import hc.mhis.paic.com.essclibrary.dialog.FileChooserDialog;
import hc.mhis.paic.com.essclibrary.util.UriUtils;

public class FileChooserChromeClient extends WebChromeClient {
    private ProgressBar progressBar;
    private TextView titleView;
    private Activity activity;
    /**
     * Pending single-Uri and Uri[] callbacks; a non-null value means the page is still waiting for
     * an answer.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public FileChooserChromeClient(ProgressBar progressBar, TextView title, Activity activity) {
        this.progressBar = progressBar;
        this.titleView = title;
        this.activity = activity;

    }


    /**
     * dataIntent 在上传零个文件是为空，选择一个的时候为uri，选择多个的时候dataString为空，
     * 存在uri列表中，uri为空。
     */
    private void handleArrayResult(Intent intent) {
        Uri[] results = null;
        if (intent == null) {
            LogUtils.log("upload", "data为空");
            // With no intent, the page still gets one placeholder, UriUtils.EMPTY_URI, rather than
            // nothing.
            results = new Uri[]{UriUtils.EMPTY_URI};
        } else {
            LogUtils.log("upload", "data不为空");

            String dataString = intent.getDataString();
            LogUtils.log("upload", "datastring" + dataString);
            ClipData clipData = intent.getClipData();
            // A multiple selection arrives in clipData; for example, three picked files give a
            // three-element array.
            if (clipData != null) {
                LogUtils.log("upload", "clipdata不为空");
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    results[i] = uri;
                }
            }
            // A non-null data string replaces any clipData array with a single parsed Uri.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // If neither source gave a result, an empty array is sent, so the page gets a reply in
        // every case.
        if (results != null)
            uploadMessageAboveL.onReceiveValue(results);
        else {
            Uri[] resuarr = new Uri[0];
            uploadMessageAboveL.onReceiveValue(resuarr);
        }
        // Clearing the field marks the request as answered.
        uploadMessageAboveL = null;
    }

    /**
     * dataIntent 有值时回传其Uri，为空时回传默认Uri
     */
    private void handleSingleResult(Intent intent) {
        Uri uri = null;
        if (intent == null) {
            uri = UriUtils.EMPTY_URI;
        } else {
            // getData may return null when the intent carries no data, and that null is passed on.
            uri = intent.getData();
        }
        uploadMessage.onReceiveValue(uri);
        uploadMessage = null;
    }

    //取消时向所有等待中的回调返回null
    public void cancelUpload() {
        // Answering null ends the page's pending chooser; each callback is cleared afterwards so
        // it is not answered twice.
        if (uploadMessage != null) {
            LogUtils.log("upload", "低版本取消");
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;

        }
        if (uploadMessageAboveL != null) {
            LogUtils.log("upload", "高版本取消");
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.log("requestCode===", requestCode + "====");


        // Any other result code leaves both callbacks pending.
        if (resultCode == Activity.RESULT_OK) {
            // 文件选择请求
            if (requestCode == 1234) {
                //统一将值回传出去
                LogUtils.log("upload", "进入上传请求");
                // Both checks run, so if both callbacks are pending, each gets its own answer.
                if (uploadMessage != null) {
                    LogUtils.log("upload", "低版本请求");
                    handleSingleResult(intent);
                }
                if (uploadMessageAboveL != null) {
                    LogUtils.log("upload", "高版本请求");
                    handleArrayResult(intent);
                }
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            LogUtils.log("upload", "请求取消");
            cancelUpload();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            //加载完成progress消失
            progressBar.setVisibility(newProgress > 95 ? View.GONE : View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        LogUtils.log("title", title);
        LogUtils.log("titleurl", view.getUrl());
        if (!TextUtils.isEmpty(title) && titleView != null) {
            //有些情况网页标题可能为url
            if (!view.getUrl().contains(title) && !title.startsWith("http")) {
                titleView.setText(title);
                LogUtils.log("titleset", title);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        LogUtils.log("openFileChoose", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
        // Replaces any earlier array callback; returning true tells the WebView the app shows the
        // chooser itself.
        uploadMessageAboveL = filePathCallback;
        FileChooserDialog builder = new FileChooserDialog(uploadMessage, uploadMessageAboveL);
        builder.show(activity.getFragmentManager(), null);
        return true;
    }
}
