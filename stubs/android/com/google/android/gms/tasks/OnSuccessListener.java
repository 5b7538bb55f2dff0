// Stand-in for Play services' OnSuccessListener (play-services-tasks needs the Play services app, which no
// machine here has): called with a Task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
