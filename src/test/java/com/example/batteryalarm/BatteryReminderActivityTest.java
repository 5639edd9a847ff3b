/*
 * Starts the reminder screen under Robolectric with fixed extras. It checks the title, the message
 * and the drawable that the image view was created from. BATTERYSTATUS is the only input that
 * differs between the two tests, so together they cover the low-battery branch and the layout's
 * default image.
 */
package com.example.batteryalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.avi.batterystatusalarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryReminderActivityTest {

    /**
     * Builds the intent with the same extras the alarms send. setup() runs create, start and
     * resume, so the views are filled before the test reads them.
     */
    private BatteryReminderActivity start(int batteryStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryReminderActivity.class)
                .putExtra("TITLE", "Low Battery").putExtra("MSG", "The battery is 20% charged.")
                .putExtra("BATTERYSTATUS", batteryStatus);
        return Robolectric.buildActivity(BatteryReminderActivity.class, intent).setup().get();
    }

    /**
     * Returns the resource id the drawable was created from, because a drawable object cannot be
     * compared with a resource id directly.
     */
    private int shownImage(BatteryReminderActivity activity) {
        ImageView image = activity.findViewById(R.id.reminder_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheAlarmAndDismisses() {
        BatteryReminderActivity activity = start(1);
        assertEquals("Low Battery", activity.getTitle().toString());
        assertEquals("The battery is 20% charged.", ((TextView) activity.findViewById(R.id.reminder_message)).getText().toString());
        assertEquals(R.drawable.battery_low, shownImage(activity));

        activity.findViewById(R.id.dismiss_button).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Status 0 leaves the layout's image in place, and the test expects that image to be
     * battery_full.
     */
    @Test
    public void fullBatteryKeepsTheFullImage() {
        assertEquals(R.drawable.battery_full, shownImage(start(0)));
    }
}
