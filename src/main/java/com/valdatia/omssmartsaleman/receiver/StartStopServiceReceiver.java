/*
 * Stops MovementGPSservice when a broadcast arrives with the action stop.movement.gps.service;
 * other actions are ignored.
 */
package com.valdatia.omssmartsaleman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartStopServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getAction();
        if (data.equals("stop.movement.gps.service")) {
            context.stopService(new Intent(context, MovementGPSservice.class));
        }
    }
}
