package com.valdatia.omssmartsaleman.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

/**
 * Message dialog with a title, a message and an OK button (layout dialogboxlayout), the same box
 * the screens' own inner ViewDialog classes show. It closes only through its button.
 */
public class ViewDialog {

    public static void showDialog(Activity activity, String title, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogboxlayout);

        TextView text = (TextView) dialog.findViewById(R.id.dialogtv);
        text.setText(title);

        TextView message = (TextView) dialog.findViewById(R.id.messagetv);
        message.setText(msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.okbutn);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
