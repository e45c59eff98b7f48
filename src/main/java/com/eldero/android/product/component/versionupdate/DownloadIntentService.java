/*
 * Downloads an APK on this service's worker thread, shows its progress in a notification and in
 * local broadcasts, and then opens the package installer only if the downloaded archive carries
 * this app's package name and signatures. startDownload queues an intent with the URL, and
 * onHandleIntent passes it to downloadApk together with a listener. The listener's onStart creates
 * the notifier and sets fileUri, and onProgress reads both, so onStart has to run before any
 * progress call. The final file arrives in downloadApk's own callback, which checks the signature,
 * reports the result and starts the installer.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.eldero.android.complat.http.HttpRequest;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.download.DownloadListener;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.DownloadNotifier;

import java.io.File;
import java.util.Arrays;

/**
 * 下载apk的IntentService
 * 用于NotificationManager的显示隐藏
 */

public class DownloadIntentService extends IntentService {
    /**
     * Action of the local broadcasts sent by sendProgressBroadcast; receivers read the "progress"
     * text and the "finsh" boolean extras.
     */
    public static final String ACTION_INSTANCE_DOWNLOAD="INSTANCE_DOWNLOAD";
    /**
     * Used only to build the path that the notification's click intent points to; downloadApk
     * names the saved file from the app_name string instead.
     */
    private String apkName ;
    /**
     * Set in onStart and reused by every onProgress call.
     */
    private String fileUri;
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    private static final String DOWNLOAD_URL = "downloadUrl";

    /**
     * Stays null until the first onStart, which is why the listener's onFail checks it before
     * cancelling.
     */
    private DownloadNotifier notificationUtils;
    public DownloadIntentService() {
        super("DownloadIntentService");
        apkName="productAndroid"+".apk";
    }

    /**
     * Each call queues one intent; the IntentService handles queued downloads one after another on
     * its single worker thread.
     */
    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, url);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and intents with any other action are ignored without a broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                String url = intent.getStringExtra(DOWNLOAD_URL);
                downloadApk(url, new DownloadListener() {
                    @Override
                    public void onFail(String path) {
                        //下载失败，隐藏通知栏
                        if (notificationUtils != null) notificationUtils.cancelNotification();
                        // Progress 0 with the finish flag set tells receivers that the download
                        // ended without success.
                        sendProgressBroadcast(0,true);
                    }

                    @Override
                    public void onStart(long totalSize) {
                        //初始化
                        notificationUtils = new DownloadNotifier(DownloadIntentService.this);
                        //点击通知跳转的intent
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        fileUri = FileUtils.getDirFile(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + apkName;
                        intent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                        // The same click intent is rebuilt on each progress step with request code
                        // 0, so every notification update carries the same target.
                        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, intent, 0);
                        //初始化通知栏
                        notificationUtils.showNotification("更新提示", "客户端版本更新", 0, pendingIntent);
                        sendProgressBroadcast(0,false);
                    }

                    @Override
                    public void onProgress(int progress) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                        //点击通知跳转的intent
                        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, intent, 0);
                        notificationUtils.showNotification("更新提示", "客户端版本更新", progress, pendingIntent);

                        sendProgressBroadcast(progress,false);
                    }
                });
            }
        }
    }

    private void downloadApk(String downloadUrl, DownloadListener downloadResponseHandler) {
        // Saves into the public downloads directory as the app_name string plus ".apk"; the
        // listener receives start, progress and failure events, while the callback receives the
        // finished file.
        HttpRequest.download(downloadUrl, downloadResponseHandler)
                .setDirPath(FileUtils.getDirPath(Environment.DIRECTORY_DOWNLOADS))
                .setFileName(getString(R.string.app_name) + ".apk")
                .execute(new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {
                        // The notification is removed before verification, so a rejected file
                        // leaves no notification behind.
                        notificationUtils.cancelNotification();
                        // A missing or unparsable archive, another package name or different
                        // signatures all lead to deleting the file and a finished broadcast at 0%.
                        if (!isSignedAsThisApp(file)) {
                            //安装包签名与当前应用不一致，不进行安装
                            file.delete();
                            sendProgressBroadcast(0,true);
                            return;
                        }
                        // 100 with the finish flag set is the success signal, sent before the
                        // installer opens.
                        sendProgressBroadcast(100,true);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Required because the activity is started from a Service context, not
                        // from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(file);
                        } else {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            String authority = getPackageName()+".fileprovider";
                            uri = FileProvider.getUriForFile(DownloadIntentService.this, authority, file);
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });


    }

    /**
     * Returns true only when the archive parses, its package name equals this app's, and its
     * signature array equals the installed one element by element in the same order; a lookup
     * failure returns false.
     */
    private boolean isSignedAsThisApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void sendProgressBroadcast(int progress, boolean isFinish) {
        Intent intent = new Intent(ACTION_INSTANCE_DOWNLOAD);
        // The progress extra is display text rather than a number, e.g. progress 45 yields the
        // prefix followed by "45%".
        intent.putExtra("progress", "更新中"+progress+"%");
        intent.putExtra("finsh",isFinish);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
