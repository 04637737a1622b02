/*
 * Posts a fixed low-battery notification that opens the caller's PendingIntent when tapped. On API
 * 26 and later it first registers the channel that the builder names. Every post uses id 956, so
 * each call replaces the notification already shown instead of adding another.
 */
package app.comments;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.wellabex.abouttodie.R;

public final class BatteryNotifier {
    public final Context context;

    public final void showBatteryNotification(PendingIntent pendingIntent, boolean canBeCancelled) {
        Context myContext = this.context;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(myContext);
        // Channels exist only from API 26. Registering an id that already exists keeps that
        // channel's first settings, so edits to these values do not reach a channel already
        // created on the device.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("BATTERY_LOW_ENOUGH_NOTIFICATION_CHANNEL", "BATTERY_LOW_ENOUGH_NOTIFICATION_CHANNEL", 3);
            channel.enableLights(true);
            channel.setLightColor(-65536);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(0);
            notificationManager.createNotificationChannel(channel);
        }

        // canBeCancelled feeds only setOnlyAlertOnce: when true, re-posting id 956 while it is
        // still shown updates it silently. Auto-cancel is always on, so a tap removes the
        // notification.
        NotificationCompat.Builder notification = (new NotificationCompat.Builder(this.context, "BATTERY_LOW_ENOUGH_NOTIFICATION_CHANNEL")).setContentTitle((CharSequence)"About To Die 2").setContentText((CharSequence)"Battery is low enough.Tap to chat on About To Die and meet new people").setSmallIcon(R.drawable.v_bat_two).setAutoCancel(true).setOnlyAlertOnce(canBeCancelled).setContentIntent(pendingIntent).setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

        Notification builtNotification = notification.build();

        notificationManager.notify(956, builtNotification);

    }

    public BatteryNotifier(Context context) {
        this.context = context;
    }
}
