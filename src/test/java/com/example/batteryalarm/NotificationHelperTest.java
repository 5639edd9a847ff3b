/*
 * Reads posted notifications back from Robolectric's notification manager. It checks that a
 * message notification posted by NotificationHelper does not replace the ongoing battery
 * notification, so both stay visible. The static helpers here are shared with the other test
 * classes, which use them to read the battery notification's text.
 */
package com.example.batteryalarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    static Notification notification(int id) {
        Context app = RuntimeEnvironment.getApplication();
        // Returns null when nothing is posted under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The ongoing battery notification's text, or null when it is not posted. */
    static String batteryNotificationText() {
        Notification notification = notification(123);
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void messageNotificationStandsBesideTheBatteryOne() {
        // The battery state must be set first, because the expected 40% in the text comes only
        // from this broadcast.
        MainActivityTest.sendBattery(40);
        NotificationHelper helper = new NotificationHelper(RuntimeEnvironment.getApplication());
        helper.showBatteryNotification();
        helper.showMessageNotification("Rate the app");

        assertEquals("Battery is 40% charged", batteryNotificationText());
        assertEquals("Rate the app", notification(100).extras.getString(Notification.EXTRA_TEXT));
    }
}
