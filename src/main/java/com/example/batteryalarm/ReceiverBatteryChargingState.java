/*
 * Handles battery-changed broadcasts by converting the raw level to a percentage. Only when that
 * percentage differs from the stored one does it check the user's settings. An enabled full or low
 * alarm fires when the percentage exactly equals its configured level, opening
 * BatteryReminderActivity. If enabled, the ongoing battery notification is reposted so it shows
 * the new percentage.
 */
package com.example.batteryalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import com.avi.batterystatusalarm.R;

public class ReceiverBatteryChargingState extends BroadcastReceiver{
    /**
     * The reminder activity gets the title, message and a flag telling it which alarm triggered
     * it.
     */
    private void showReminder(Context context, String title, String message, int batteryStatus) {
            Intent reminderIntent = new Intent(context, BatteryReminderActivity.class);
            reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            reminderIntent.putExtra("TITLE", title);
            reminderIntent.putExtra("MSG", message);
            reminderIntent.putExtra("BATTERYSTATUS", batteryStatus); // 0 = full battery; 1 = low battery
            context.startActivity(reminderIntent);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_BATTERY_CHANGED:
                int currentBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                // updateLastState both compares and stores, so each percentage change is acted on
                // once and repeated broadcasts at the same level trigger nothing.
                if (BatteryStateStore.updateLastState(context, currentBatteryLevel)){
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                    if (pref.getBoolean("perform_full_battery_alarm",false)) { // skip if the setting has been disabled
                        // This is an exact match, not a threshold: with a stored level of "90",
                        // the alarm fires only on a broadcast reporting 90%, and a jump from 89 to
                        // 91 skips it.
                        if (Integer.parseInt(pref.getString("prefFullBatteryLevel", "100")) == currentBatteryLevel) {
                            String title = "Complete Charged";
                            String message = context.getString(R.string.fillcharged).replaceAll("param", currentBatteryLevel + "%");

                            showReminder(context, title, message,0);
                        }
                    }

                    if (pref.getBoolean("perform_low_battery_alarm",false)) { // skip if the setting has been disabled
                        // This also tests equality, so the low alarm fires whenever the percentage
                        // changes to the stored level, whether it is falling or rising.
                        if (Integer.parseInt(pref.getString("prefLowBatteryLevel", "100")) == currentBatteryLevel) {
                            String title = "Low Battery";
                            String message = context.getString(R.string.lowBattery).replaceAll("param", currentBatteryLevel + "%");

                            showReminder(context, title, message,1);
                        }
                    }

                    // Reposting with the same id refreshes the percentage shown in the existing
                    // notification.
                    if (pref.getBoolean("perform_notification",false)) // skip if the setting has been disabled
                    {
                        new NotificationHelper(context).showBatteryNotification();
                    }
                }
                break;
        }

    }
}
