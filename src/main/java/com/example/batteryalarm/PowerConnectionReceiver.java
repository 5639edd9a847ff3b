/*
 * Reacts to the charger being plugged in or removed, and to a custom test action. On connection,
 * it opens MainActivity if the auto-start setting is on. On disconnection, if its setting is on
 * and the battery is below 100%, it opens BatteryReminderActivity with a title and a message
 * naming the percentage. The test action opens the same reminder with fixed text.
 */
package com.example.batteryalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.avi.batterystatusalarm.R;

public class PowerConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        switch(intent.getAction()) {
            case Intent.ACTION_POWER_CONNECTED:
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("perform_autoStart",false))
                {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK is needed to start an activity from a receiver's context, which has
                    // no task of its own.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
                break;
            case Intent.ACTION_POWER_DISCONNECTED:
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("perform_before_compleated",false))
                {
                    Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

                    // The percentage is computed the same way as in NotificationHelper; for
                    // example, level 59 of scale 100 gives 59, which passes the below-100 check.
                    int batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    if (batteryLevel<100)
                    {
                        String title = "Incomplete charged";
                        String message = context.getString(R.string.unpluggedAlarm).replaceAll("param", batteryLevel + "%");

                        Intent reminderIntent = new Intent(context, BatteryReminderActivity.class);
                        reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        reminderIntent.putExtra("TITLE", title);
                        reminderIntent.putExtra("MSG", message);
                        context.startActivity(reminderIntent);
                    }
                }
                break;
            // Shows the reminder without checking settings or battery level, so the reminder
            // screen can be reached without unplugging.
            case "com.igriti.intent.TEST":
                String title = "Incomplete charged";
                String message = "Your phone has unplugged and the battery is 59% charged.";

                Intent reminderIntent = new Intent(context, BatteryReminderActivity.class);
                reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                reminderIntent.putExtra("TITLE", title);
                reminderIntent.putExtra("MSG", message);
                context.startActivity(reminderIntent);
                break;
        }
    }
}
