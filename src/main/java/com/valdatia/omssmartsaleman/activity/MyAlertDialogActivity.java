/*
 * The screen shows only a dialog. onCreate builds a non-cancelable alert whose single button opens
 * the system date settings and then finishes the activity. Because cancelable is false, neither
 * back nor an outside tap dismisses the dialog, so that button is the way out.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Started by TimeChangedReceiver (extra mode = "network-time") when the date and time are no longer
 * automatic: asks the user to switch them back on and opens the date settings.
 */
public class MyAlertDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder;
        // The Material alert theme is used only from API 21; older devices get the default dialog
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setCancelable(false);
        builder
                .setTitle("Change Date & Time")
                .setMessage("To continue, please change your Date & Time settings to automatic. ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                        // Finishing removes this screen, so coming back from settings does not
                        // land on the dialog again.
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
