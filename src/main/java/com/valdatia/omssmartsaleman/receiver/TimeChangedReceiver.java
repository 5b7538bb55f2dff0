/*
 * When a broadcast arrives and the device's automatic network time is off, opens
 * MyAlertDialogActivity in network-time mode.
 */
package com.valdatia.omssmartsaleman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.valdatia.omssmartsaleman.activity.MyAlertDialogActivity;

public class TimeChangedReceiver extends BroadcastReceiver {

    public static boolean isTimeAutomatic(Context c) {
        // AUTO_TIME is read from Settings.Global from API 17 on, and from Settings.System before
        // that. A missing value defaults to 0, which counts as not automatic.
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isTimeAutomatic(context)) {
            Intent intn = new Intent(context, MyAlertDialogActivity.class);
            // A receiver's context is not an activity, so starting an activity from it requires a
            // new task.
            intn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intn.putExtra("mode", "network-time");
            context.startActivity(intn);
        }
    }
}
