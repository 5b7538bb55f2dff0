package com.valdatia.omssmartsaleman.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Busy indicator shown while a server request runs: a spinner without title. A tap outside does
 * not close it (Back does). Callers show() it before the request and dismiss() it in the reply or
 * error listener.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
