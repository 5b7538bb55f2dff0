// Stand-in for Play services' Task (play-services-tasks needs the Play services app, which no machine here
// has). The stand-in's tasks are done when made: addOnSuccessListener hands the result to the listener on
// the main thread, as the real one does.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
