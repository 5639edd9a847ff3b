/*
 * Opens the settings screen, finds its preference fragment, and taps preferences to check what
 * each switch does right away. The alarm switches enable or disable their level pickers. The
 * notification switch posts or cancels the ongoing battery notification. Each switch is tapped
 * twice so that both directions are tested, starting from the off state.
 */
package com.example.batteryalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.avi.batterystatusalarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private PreferenceFragment fragment;

    @Before
    public void openSettings() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // Relies on SettingActivity placing a PreferenceFragment in this container.
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the preference as the settings list does. */
    private void tap(String key) {
        fragment.findPreference(key).performClick(fragment.getPreferenceScreen());
    }

    @Test
    public void alarmSwitchesEnableTheirLevelPickers() {
        Preference fullLevel = fragment.findPreference("prefFullBatteryLevel");
        Preference lowLevel = fragment.findPreference("prefLowBatteryLevel");
        assertFalse(fullLevel.isEnabled());
        assertFalse(lowLevel.isEnabled());

        tap("perform_full_battery_alarm");
        tap("perform_low_battery_alarm");
        assertTrue(fullLevel.isEnabled());
        assertTrue(lowLevel.isEnabled());

        tap("perform_full_battery_alarm");
        tap("perform_low_battery_alarm");
        assertFalse(fullLevel.isEnabled());
        assertFalse(lowLevel.isEnabled());
    }

    @Test
    public void notificationSwitchPostsAndCancelsTheBatteryNotification() {
        // The battery level is set first so the posted notification text has a known value.
        MainActivityTest.sendBattery(59);
        tap("perform_notification");
        assertEquals("Battery is 59% charged", NotificationHelperTest.batteryNotificationText());

        tap("perform_notification");
        assertNull(NotificationHelperTest.batteryNotificationText());
    }
}
