/*
 * Checks the broadcast receivers for charger connect, charger disconnect, a custom test action and
 * boot completed. Each test sends a broadcast, drains the main looper, and looks at what was
 * started or posted. Each behaviour sits behind a switch in default shared preferences. The tests
 * turn the switch on between two sends, so each test covers both the off and the on case.
 */
package com.example.batteryalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Broadcasts as Android sends them, to the receivers that the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        // Without idling, the receiver would not yet have run when the assertions read the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void switchOn(String key) {
        // commit() rather than apply(), so the switch is stored before the next send.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, true).commit();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void chargerConnectedStartsTheAppOnlyWithAutoStart() {
        send(Intent.ACTION_POWER_CONNECTED);
        assertNull(nextStarted());

        switchOn("perform_autoStart");
        send(Intent.ACTION_POWER_CONNECTED);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void chargerPulledOutBeforeFullStartsTheReminder() {
        switchOn("perform_before_compleated");
        // At 100% the unplug comes after a full charge, so no reminder is expected.
        MainActivityTest.sendBattery(100);
        send(Intent.ACTION_POWER_DISCONNECTED);
        assertNull(nextStarted());

        // At 59% the unplug counts as before a full charge, and the message carries that level.
        MainActivityTest.sendBattery(59);
        send(Intent.ACTION_POWER_DISCONNECTED);
        Intent reminder = nextStarted();
        assertEquals(BatteryReminderActivity.class.getName(), reminder.getComponent().getClassName());
        assertEquals("Incomplete charged", reminder.getStringExtra("TITLE"));
        assertEquals("Your phone has unplugged and the battery is 59% charged.", reminder.getStringExtra("MSG"));
    }

    @Test
    public void testActionStartsTheReminderWithItsFixedMessage() {
        // The expected message names 59% although this test sets no battery level, so the test
        // action's message is fixed text.
        send("com.igriti.intent.TEST");
        assertEquals("Your phone has unplugged and the battery is 59% charged.", nextStarted().getStringExtra("MSG"));
    }

    @Test
    public void bootPostsTheBatteryNotificationOnlyWhenEnabled() {
        MainActivityTest.sendBattery(59);
        send(Intent.ACTION_BOOT_COMPLETED);
        assertNull(NotificationHelperTest.batteryNotificationText());

        switchOn("perform_notification");
        send(Intent.ACTION_BOOT_COMPLETED);
        assertEquals("Battery is 59% charged", NotificationHelperTest.batteryNotificationText());
    }
}
