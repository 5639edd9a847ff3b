/*
 * Drives MainActivity end to end under Robolectric. Each test writes the alarm settings into
 * default shared preferences and launches the activity so it registers its battery receiver. It
 * then feeds in battery levels and checks which reminder activity, if any, was started. Battery
 * levels are sent as sticky broadcasts, and the main looper is drained after each one so the
 * receiver has run before the assertions. sendBattery is static and is reused by the other test
 * classes to set the battery state.
 */
package com.example.batteryalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.avi.batterystatusalarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sets the battery state as Android does: a sticky ACTION_BATTERY_CHANGED broadcast. */
    static void sendBattery(int level) {
        // The scale is 100, so each level equals the percentage the tests expect: level 59 appears
        // as 59%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Broadcasts are delivered through the main looper; idling it runs the receiver before
        // this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the settings as the settings screen does, then starts the app. */
    private void launchWith(SharedPreferences.Editor settings) {
        // commit() writes synchronously, so the settings are stored before the activity starts.
        settings.commit();
        Robolectric.setupActivity(MainActivity.class);
    }

    private SharedPreferences.Editor settings() {
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    @Test
    public void launcherStartsTheAppWithItsChannelAndSettingsButton() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));

        activity.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullAlarmFiresOnceAtTheSetLevel() {
        launchWith(settings().putBoolean("perform_full_battery_alarm", true).putString("prefFullBatteryLevel", "80"));
        // 79 is one below the set level of 80, so no activity may start yet.
        sendBattery(79);
        assertNull(shadowOf(app).getNextStartedActivity());

        sendBattery(80);
        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryReminderActivity.class.getName(), reminder.getComponent().getClassName());
        assertEquals("Complete Charged", reminder.getStringExtra("TITLE"));
        assertEquals("The battery is 80% charged.", reminder.getStringExtra("MSG"));
        // 0 marks the full alarm, so the reminder keeps its default image.
        assertEquals(0, reminder.getIntExtra("BATTERYSTATUS", -1));

        // The same level a second time must not start another reminder.
        sendBattery(80);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lowAlarmFiresAtTheSetLevelWithTheLowVariant() {
        launchWith(settings().putBoolean("perform_low_battery_alarm", true).putString("prefLowBatteryLevel", "59"));
        // The low alarm fires when the level equals the set 59, and its intent carries status 1 so
        // the low image is shown.
        sendBattery(59);
        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertEquals("Low Battery", reminder.getStringExtra("TITLE"));
        assertEquals("The battery is low: only 59% left.", reminder.getStringExtra("MSG"));
        assertEquals(1, reminder.getIntExtra("BATTERYSTATUS", -1));
    }

    @Test
    public void levelChangeRefreshesTheOngoingNotification() {
        launchWith(settings().putBoolean("perform_notification", true));
        // Only perform_notification is switched on, so a level change by itself must refresh the
        // posted notification text.
        sendBattery(59);
        assertEquals("Battery is 59% charged", NotificationHelperTest.batteryNotificationText());
    }
}
