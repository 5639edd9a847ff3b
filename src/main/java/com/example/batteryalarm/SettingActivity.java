/*
 * Hosts the settings screen: it inflates a layout containing a fragment container and places a new
 * SettingsFragment in it, replacing any fragment already there.
 */
package com.example.batteryalarm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.avi.batterystatusalarm.R;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        getFragmentManager().beginTransaction().replace
                (R.id.fragment_container, new SettingsPreferences.SettingsFragment()).commit();
    }

}
