/*
 * Remembers the last battery percentage in a private preferences file, so callers can tell whether
 * the level has changed since the previous broadcast.
 */
package com.example.batteryalarm;

import android.content.Context;
import android.content.SharedPreferences;

public class BatteryStateStore {

    static String batteryPrefsName = "Battery";

    public static boolean updateLastState(Context context, int currentBatteryLevel){
        SharedPreferences sharePref = context.getSharedPreferences(batteryPrefsName, Context.MODE_PRIVATE);

        // if no last state has been stored yet, -1 is returned
        if (currentBatteryLevel == sharePref.getInt("laststate", -1))
            return false;

        // commit() writes synchronously, so the next broadcast already sees the new level.
        SharedPreferences.Editor prefEditor = sharePref.edit();
        prefEditor.putInt("laststate", currentBatteryLevel);
        prefEditor.commit();
        return true;
    }
}
