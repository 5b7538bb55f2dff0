package com.valdatia.omssmartsaleman.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Network state and the one-time battery-optimisation request.
 */
public class Global {

    /**
     * Callers keep an instance, but every method is static.
     */
    public Global(Context context) {
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return "Not connected to Internet";
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi enabled";
        }
        return "Mobile data enabled";
    }

    /**
     * Asks once (pref powerManger/powerSet) that the app be left out of battery optimisation, so
     * that the movement service keeps running with the screen off. The dialog leads to the
     * system's battery optimisation settings; it is shown only where that screen exists and the
     * app is still optimised.
     */
    public static void setPowerManagers(final Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences("powerManger", Context.MODE_PRIVATE);
        pref.edit().putBoolean("powerSet", true).apply();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        final Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        if (pm.isIgnoringBatteryOptimizations(activity.getPackageName())
                || intent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Battery optimisation")
                .setMessage("To record your movement while the screen is off, please set this app to \"Not optimised\" in the battery optimisation settings.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
