/*
 * Reposts the ongoing battery notification whenever this receiver gets a broadcast, if the
 * notification setting is on. The intent's action is never checked, and with the setting off
 * nothing happens.
 */
package com.example.batteryalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StartUpBootReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        if (pref.getBoolean("perform_notification",false)) // skip if the setting has been disabled
        {
            new NotificationHelper(context).showBatteryNotification();
        }
    }
}
