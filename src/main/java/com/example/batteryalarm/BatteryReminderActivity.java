/*
 * Shows one battery reminder screen, filled entirely from the intent that starts it: the title,
 * the message and, for the low-battery case, the image. It has one button that closes the screen.
 */
package com.example.batteryalarm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avi.batterystatusalarm.R;

public class BatteryReminderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_reminder);
        // Each value shown comes from the intent extras. A missing BATTERYSTATUS defaults to 0, so
        // the layout's image stays.
        setTitle(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.reminder_message)).setText(getIntent().getStringExtra("MSG"));

        // 1 marks the low-battery alarm; the full alarm and the unplug reminders keep the layout's image.
        if (getIntent().getIntExtra("BATTERYSTATUS", 0) == 1) {
            ((ImageView) findViewById(R.id.reminder_image)).setImageResource(R.drawable.battery_low);
        }

        // Dismissing only finishes this screen and returns no result.
        findViewById(R.id.dismiss_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
