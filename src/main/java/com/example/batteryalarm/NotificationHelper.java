/*
 * Builds and posts two kinds of notification with the same channel, icons and title. The first is
 * an ongoing notification showing the current battery percentage; tapping it opens MainActivity.
 * The second is a dismissable message whose tap opens the app's store listing. The battery
 * notification reads the level itself from the sticky battery broadcast. It always uses
 * notificationId, so posting it again replaces it and cancelNotification removes it, while
 * messages use their own id.
 */
package com.example.batteryalarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BatteryManager;
import android.support.v4.app.NotificationCompat;

import com.avi.batterystatusalarm.R;

public class NotificationHelper {

    /**
     * Shared by showBatteryNotification and cancelNotification, so cancelling removes exactly the
     * notification that was posted.
     */
    private final int notificationId = 123;
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showBatteryNotification() {
        String ChannelId = context.getString(R.string.default_notification_channel_id);

        // build notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ChannelId)
                .setSmallIcon(R.drawable.ic_stat_ic_notification);

        Intent resultIntent = new Intent(context, MainActivity.class);

        // Request code 0 and no flags; tapping the notification launches MainActivity through this
        // intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        mBuilder.setContentIntent(resultPendingIntent);

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        mBuilder.setContentTitle(context.getString(R.string.app_name));

        // get battery level
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery action returns the last battery
        // broadcast without subscribing to later ones.
        Intent batteryStatus = context.registerReceiver(null, iFilter);

        // The raw level is scaled to a percentage with integer division; for example, level 45
        // with scale 50 gives 45*100/50 = 90.
        int batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // The literal "param" in the string resource is replaced with the percentage text, such as
        // "90%".
        mBuilder.setContentText(context.getString(R.string.batterycharged).replaceAll("param",batteryLevel + "%"));
        // An ongoing notification can't be swiped away; cancelNotification removes it.
        mBuilder.setOngoing(true);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

    public void showMessageNotification(String message) {

        String ChannelId = context.getString(R.string.default_notification_channel_id);

        // build notification that opens the app's store page
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ChannelId)
                .setSmallIcon(R.drawable.ic_stat_ic_notification);

        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent resultIntent = new Intent(Intent.ACTION_VIEW, uri);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
        mBuilder.setContentIntent(resultPendingIntent);

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        mBuilder.setContentTitle(context.getString(R.string.app_name));

        mBuilder.setContentText(message);
        mBuilder.setAutoCancel(true);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This id differs from notificationId, so a message never replaces the battery
        // notification or is cancelled with it, though each new message replaces the previous one.
        mNotificationManager.notify(100, mBuilder.build());
    }

    public void cancelNotification(){
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);
    }
}
