/*
 * Receives one integer result code and lets another thread wait briefly for it.
 */
package com.valdatia.omssmartsaleman.receiver;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * Simple ResultReceiver for the IMM function call
 */
public class IMMResult extends ResultReceiver {

    /**
     * -1 means no result yet; volatile makes the delivering thread's write visible to the polling
     * loop.
     */
    public volatile int result = -1;

    public IMMResult() {
        super(null);
    }

    @Override
    public void onReceiveResult(int r, Bundle data) {
        result = r;
    }

    // poll result value for up to 500 milliseconds
    public int getResult() {
        try {
            int sleep = 0;
            // Checks every 100 ms for at most 500 ms; a result sent at 250 ms is seen at the 300
            // ms check.
            while (result == -1 && sleep < 500) {
                Thread.sleep(100);
                sleep += 100;
            }
        } catch (InterruptedException e) {
            Log.e("IMMResult", e.getMessage());
        }
        return result;
    }
}
