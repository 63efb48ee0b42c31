/*
 * Builds the ongoing notification for the call's foreground service, and cancels it by the same
 * NOTIFICATION_ID. Both methods read the application context from AppContextHolder; before it is
 * set, createNotification returns null and clearNotification does nothing.
 */
package us.zoom.contactscenter.video;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.util.AppContextHolder;

/** The ongoing-call notification of the call's foreground service; tapping it brings the call back. */
public class NotificationHelper {
    /**
     * ForegroundServiceUtils.isServiceTypeRunning answers false for any id but this one, and
     * clearNotification cancels this id.
     */
    public static final int NOTIFICATION_ID = 4;
    private static final String CHANNEL_ID = "cc_video_call";

    public static Notification createNotification() {
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context == null) {
            return null;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Notification channels exist only from Android O on; creating one that already exists
        // under this id adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.zm_video_call_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // REORDER_TO_FRONT brings an existing CCMainActivity forward instead of stacking a new
        // one; NEW_TASK lets the application context start it.
        Intent intent = new Intent(context, CCMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.zm_btn_mute_video)
                .setContentTitle(context.getString(R.string.zm_video_call_in_progress))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
    }

    public static void clearNotification() {
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context != null) {
            context.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        }
    }
}
