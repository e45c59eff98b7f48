/*
 * Posts and updates one download-progress notification. The constructor reads the channel name and
 * ID from string resources and, on API 26 and later, registers a low-importance channel before
 * anything is posted. Each showNotification call builds a fresh notification and posts it under ID
 * 0, replacing the previous one, and cancelNotification removes that same ID. The
 * NotificationManager is looked up once and cached for both paths.
 */
package com.eldero.android.product.widget;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eldero.android.product.R;

public class DownloadNotifier extends ContextWrapper {
    /**
     * Null until the first getNotificationManager call, which fills and then reuses it.
     */
    private NotificationManager notificationManager;
    /**
     * Read from resources and passed to the builder on API 26 and later, so posts go to the
     * channel created here.
     */
    public String channelId;
    private String channelName;
    /**
     * Holds the builder from the latest showNotification call and is overwritten on every call.
     */
    private NotificationCompat.Builder builder;

    public DownloadNotifier(Context context) {
        super(context);

        channelName = context.getResources().getString(R.string.app_name);
        channelId = context.getResources().getString(R.string.notity_id);
        // Channels exist only from API 26; on older versions the ID is unused and priority is set
        // on the builder instead.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        // Low importance and a single zero-length vibration entry, so frequent progress updates
        // stay quiet.
        NotificationChannel androidChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        androidChannel.enableLights(true);
        androidChannel.setLightColor(Color.RED);
        androidChannel.enableVibration(false);
        androidChannel.setVibrationPattern(new long[]{0});
        getNotificationManager().createNotificationChannel(androidChannel);
    }

    private NotificationManager getNotificationManager() {
        if(notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private NotificationCompat.Builder buildNotification(String title, String content, int progress, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder;

        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            // Priority -1 is the low level, matching the channel's low importance on older
            // versions.
            builder.setPriority(-1);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        // Values 0 to 99 draw a determinate bar out of 100, so 42 shows 42/100; 100 and above, or
        // any negative value, clear the bar and replace the content text with a fixed completion
        // message.
        if(progress >=0 && progress < 100) {
            builder.setProgress(100, progress, false);
        } else {
            //清楚进度条
            builder.setProgress(0, 0, false);
            builder.setContentText("下载完成");
        }

        // Tapping does not remove it; cancelNotification does.
        builder.setAutoCancel(false);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);

        return builder;
    }

    public void cancelNotification() {
        // ID 0 matches the ID that showNotification posts under.
        getNotificationManager().cancel(0);
    }

    public void showNotification(String title, String content, int progress, PendingIntent pendingIntent) {
        builder = buildNotification(title, content, progress, pendingIntent);

        // Reusing ID 0 updates the one notification in place instead of stacking new ones.
        getNotificationManager().notify(0, builder.build());
    }
}
