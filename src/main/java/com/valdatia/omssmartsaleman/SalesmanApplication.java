package com.valdatia.omssmartsaleman;

import android.app.Application;
import android.content.Context;

/**
 * The application (manifest android:name). Keeps the application context for code that has no
 * context of its own at hand.
 */
public class SalesmanApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
