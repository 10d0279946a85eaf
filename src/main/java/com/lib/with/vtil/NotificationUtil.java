/*
 * Builds, without posting, an ongoing low-importance notification that shows the app's name and
 * opens a target activity when tapped. prepare registers the channel before building, because
 * Notification.Builder needs the channel id. It then packs the result with a fixed id into
 * NotificationBuilder, and the caller posts it.
 */
package com.lib.with.vtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the app's ongoing notification: titled with the app's name, in the app's own channel,
 * and a tap opens the given activity.
 */
public class NotificationUtil {
    /**
     * Every notification from this class uses the same id, so posting a new one replaces the
     * previous one.
     */
    private static final int NOTIFICATION_ID = 1;

    private final Context context;
    private final int icon;
    private final Class<?> target;

    private NotificationUtil(Context context, int icon, Class<?> target) {
        this.context = context;
        this.icon = icon;
        this.target = target;
    }

    public static NotificationUtil create(Context context, int icon, Class<?> target) {
        return new NotificationUtil(context, icon, target);
    }

    /** Makes sure the channel exists and builds the notification. */
    public NotificationBuilder prepare() {
        // The app's label from its manifest, used as both the channel name and the title.
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Derived from the package name, so for package p the channel id is "p.service".
        String channelId = context.getPackageName() + ".service";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists does not add a second one, so prepare can be
        // called repeatedly.
        manager.createNotificationChannel(new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_LOW));

        // NEW_TASK lets a context that is not an activity start the activity. SINGLE_TOP reuses
        // the activity when it is already on top instead of stacking a copy.
        Intent intent = new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with UPDATE_CURRENT makes every prepare reuse one PendingIntent and
        // update its extras. IMMUTABLE stops anything else from filling in the intent.
        PendingIntent open = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setOngoing keeps the user from swiping it away, and the low-importance channel makes no
        // sound.
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(appName)
                .setContentIntent(open)
                .setOngoing(true)
                .build();
        return new NotificationBuilder(NOTIFICATION_ID, notification);
    }

    /** A built notification and the id to post it under. */
    public static class NotificationBuilder {
        private final int notificationId;
        private final Notification notification;

        NotificationBuilder(int notificationId, Notification notification) {
            this.notificationId = notificationId;
            this.notification = notification;
        }

        public int getNotificationId() {
            return notificationId;
        }

        public Notification getNotification() {
            return notification;
        }
    }
}
