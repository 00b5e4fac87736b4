/*
 * Posts a notification when it receives a broadcast whose action is push_notification. The title
 * is the app name and the text is a random line from the SuggestNotification array. The sender can
 * choose the notification slot with the notification-id extra. Without it the id is 0, so repeated
 * pushes replace one another.
 */
package com.cyterex.stream.lanlevan.streamservicemusic;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlevan.youtubestream.R;

import java.util.Random;

public class NotificationPusher extends BroadcastReceiver {
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    public static String NOTIFICATION_ACTION = "push_notification";

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NOTIFICATION_ACTION)) {
            String[] suggestContent = context.getResources().getStringArray(R.array.SuggestNotification);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Random random = new Random();
            // nextInt(length) picks an index from 0 to length - 1. The array must be non-empty,
            // because nextInt(0) throws.
            Notification notification = getNotification(context, suggestContent[random.nextInt(suggestContent.length)]);
            int id = intent.getIntExtra(NOTIFICATION_ID, 0);
            notificationManager.notify(id, notification);
        }
    }

    private Notification getNotification(Context context, String content) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getString(com.cyterex.support.R.string.app_name));
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }
}
