/*
 * On each broadcast, builds a Global and calls its two static connectivity checks, ignoring what
 * they return.
 */
package com.valdatia.omssmartsaleman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdatia.omssmartsaleman.utils.Global;

public class NetworkChangeReceiver extends BroadcastReceiver {

    Global globalContext ;
    @Override
    public void onReceive(final Context context, final Intent intent) {


        globalContext = new Global(context);
        Global.getConnectivityStatusString(context);
        Global.getConnectivityStatus(context);

    }




}
