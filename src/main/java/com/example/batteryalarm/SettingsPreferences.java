/*
 * Provides the preference fragment that loads the settings XML and keeps related entries in step.
 * Each level entry is enabled only while its alarm switch is on, both when the screen opens and
 * after each click. Toggling the notification switch posts or cancels the ongoing battery
 * notification at once, rather than waiting for the next battery broadcast. The keys used here are
 * the same ones the receivers read from the default preferences.
 */
package com.example.batteryalarm;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.avi.batterystatusalarm.R;

public class SettingsPreferences {

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.setting_preferences);

            // The keys must match the ones in the XML, and the casts assume these entries are
            // switches.
            final SwitchPreference fullBatteryAlarm = (SwitchPreference) findPreference("perform_full_battery_alarm");
            final Preference fullBatteryLevel = findPreference("prefFullBatteryLevel");

            final SwitchPreference lowBatteryAlarm = (SwitchPreference) findPreference("perform_low_battery_alarm");
            final Preference lowBatteryLevel = findPreference("prefLowBatteryLevel");

            final Preference batteryNotification = findPreference("perform_notification");

            // The enabled state is set from the saved values here, since the click listeners only
            // react to later changes.
            if (!fullBatteryAlarm.isChecked())
            {
                fullBatteryLevel.setEnabled(false);
            }

            if (!lowBatteryAlarm.isChecked())
            {
                lowBatteryLevel.setEnabled(false);
            }

            batteryNotification.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                SwitchPreference currentPref = (SwitchPreference) preference;
                // Preference clicks toggle the switch before this listener runs, so isChecked
                // gives the new state.
                if (currentPref.isChecked()) {
                    new NotificationHelper(getActivity()).showBatteryNotification();
                }
                else
                {
                    new NotificationHelper(getActivity()).cancelNotification();
                }
                // Returning true marks the click as handled.
                return true;
                }
            });

            fullBatteryAlarm.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SwitchPreference currentPref = (SwitchPreference) preference;
                    // Keeps the level entry usable only while its alarm is on; the low-battery
                    // listener below does the same.
                    if (currentPref.isChecked()) {
                        fullBatteryLevel.setEnabled(true);
                    } else {
                        fullBatteryLevel.setEnabled(false);
                    }
                    return true;
                }
            });

            lowBatteryAlarm.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SwitchPreference currentPref = (SwitchPreference) preference;
                    if (currentPref.isChecked()) {
                        lowBatteryLevel.setEnabled(true);
                    } else {
                        lowBatteryLevel.setEnabled(false);
                    }
                    return true;
                }
            });
        }
    }
}
