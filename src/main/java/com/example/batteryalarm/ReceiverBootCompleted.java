/*
 * Receives a broadcast and does nothing with it, because onReceive is empty.
 */
package com.example.batteryalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBootCompleted extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
