// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

/**
 * A push for a message that arrived while the app was in the background (made by
 * TIMManager.deliverMessage). doNotify posts it as an Android notification.
 */
public class TIMOfflinePushNotification {
    static final String CHANNEL_ID = "tim_offline_push";

    private final String conversationId;
    private final String title;
    private final String content;
    private final Uri sound;

    TIMOfflinePushNotification(String conversationId, String title, String content, Uri sound) {
        this.conversationId = conversationId;
        this.title = title;
        this.content = content;
        this.sound = sound;
    }

    /**
     * Posts the notification through NotificationManager, with the given small icon and the
     * configured sound; tapping it opens the app's launcher activity. Its id is the peer's
     * hashCode, so a newer push from the same peer replaces the older one.
     */
    @SuppressWarnings("deprecation")
    public void doNotify(Context context, int iconResId) {
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_HIGH);
            if (sound != null) {
                channel.setSound(sound, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            }
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
            if (sound != null) builder.setSound(sound);
            else builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        builder.setSmallIcon(iconResId)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 23) flags |= PendingIntent.FLAG_IMMUTABLE;
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        nm.notify(conversationId == null ? 0 : conversationId.hashCode(), builder.build());
    }
}
