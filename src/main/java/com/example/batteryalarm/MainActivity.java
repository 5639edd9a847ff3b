/*
 * Sets the app up at launch. It creates the notification channel and registers a battery-change
 * receiver on the application context, so the receiver stays registered after this screen is
 * destroyed. It also wires a button that opens the settings screen.
 */
package com.example.batteryalarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.avi.batterystatusalarm.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // NotificationHelper posts to this channel, which must exist on Android 8 and later.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not fail; it only updates that channel,
        // so this can run on every launch.
        mNotificationManager.createNotificationChannel(new NotificationChannel(
                getString(R.string.default_notification_channel_id), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

        // Android sends ACTION_BATTERY_CHANGED only to receivers registered in code.
        getApplicationContext().registerReceiver(new ReceiverBatteryChargingState(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Choices made on the settings screen reach the alarms through default shared preferences,
        // which is also how MainActivityTest sets them.
        findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }

}
