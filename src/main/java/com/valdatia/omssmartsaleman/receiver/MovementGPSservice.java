/*
 * Tracks the device's location while started. A Handler loop runs one second after each start
 * command and then every 15 seconds. On each run it checks that the hour is between 6 and 23,
 * builds a GPSTracker and asks the fused location provider for the last known location. Each
 * non-null location is posted to the live GPS report URL when the device is online, and is written
 * to the local UserDb movement table either way. The handler and the static runnable hold the
 * loop, a notification is built on the first in-hours run, and onDestroy cancels the notification,
 * timer and pending runnables.
 */
package com.valdatia.omssmartsaleman.receiver;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.Global;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MovementGPSservice extends Service {
    NotificationManager notificationManager;
    Notification notification;
    private static final int NOTIFICATION_ID = 1;
    /**
     * Set by movementGPSservice on every start command; the old handler's pending callback is
     * removed before it is replaced.
     */
    public Handler handler = null;
    /**
     * Static, so these runnable references are shared by every instance of the service rather than
     * owned by one.
     */
    public static Runnable movementRunnable,liveRunnable;
    Object objectLiveData;
    HashMap<String, String> userDetails;
    private static final String USER_NAME = "userName";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";
    LinearLayout route_layout ;
    private GPSTracker gpsTracker;
    double latitude, longitude;
    /**
     * Both start at 0.01 and change in this class only through the setters below.
     */
    private double prev_lat = 0.01, prev_long = 0.01;
    private boolean liveGP = true;

    private TimerTask timerTask ;
    private Timer timer;
    private int count;




    public double getPrev_lat() {
        return prev_lat;
    }

    public void setPrev_lat(double prev_lat) {
        this.prev_lat = prev_lat;
    }

    public double getPrev_long() {
        return prev_long;
    }

    public void setPrev_long(double prev_long) {
        this.prev_long = prev_long;
    }

    /**
     * Posts the notification with notify under NOTIFICATION_ID on channel-01, and a tap opens
     * notificationIntent through a TaskStackBuilder back stack. The result is kept in the
     * notification field, which movementGPSservice checks so the notification is built only once
     * per service instance.
     */
    public void showForegroundNotification(Context context, String title, String message, Intent notificationIntent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        final String NOTIFICATION_CHANNEL_ID = "channel-01";
        String channelName = context.getString(R.string.app_name);

        // Channels exist only from Android O; creating one again with the same id updates it
        // instead of adding a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.location)
                .setContentTitle(title)
                .setContentText(message)
                .setOngoing(false);
        // Set Activity to start after notification tap

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later call reuse the same PendingIntent
        // and replace its extras with the new intent's.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);

        notification = notificationBuilder.build();
        // The fixed id lets stopNotification cancel this notification by the same number.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    //For hiding the foreground notification
    private void stopNotification(){
        // Any exception here is swallowed, so onDestroy still goes on to stop the timer and the
        // callbacks.
        try {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            stopForeground(true);
            notificationManager.cancel(NOTIFICATION_ID);
        }catch (Exception e){}
    }




    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused by returning null; the service is driven only by start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command restarts the loop; the previous pending runnable is removed first, so
        // repeated starts do not stack loops.
        movementGPSservice();
        Toast.makeText(this,"Run GPS", Toast.LENGTH_SHORT).show();
        // If the process is killed, the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY;
    }

    boolean isTimeToRunService() {
        Calendar c=Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // 06 is an octal literal equal to 6, so the window runs from 06:00 to 23:59. For example,
        // 05:59 gives hour 5 and false, while 23:45 gives hour 23 and true.
        return hour>=06 && hour<=23;
    }



    @Override
    public void onDestroy() {
        // The notification is cleared first, then the timer and both runnables are removed from
        // handler, so no queued run fires after destruction.
        stopNotification();
        stoptimertask();
        if(movementRunnable!=null) {
            handler.removeCallbacks(movementRunnable);
        }
        if(liveRunnable!=null) {
            handler.removeCallbacks(liveRunnable);
        }
        Log.d("STATS", "Movement gps service disabled.");
    }

    public void stoptimertask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



    /**
     * Sends one fix as form fields. The database name, user name and salesman id come from the
     * saved login session, whose getUserDetails returns null for any of these not yet saved.
     */
    private void postLiveGPSdata(final String dateTime, double lat, double lng){
        liveGP = false;
        HashMap<String, String> userDetails;
        OmssalessharedPrefernece session = new OmssalessharedPrefernece(this);

        userDetails = session.getUserDetails();

        LocalHostURL localHostURL = new LocalHostURL(this);
        String url = localHostURL.LIVE_GPS_REPORT_URL;

        Ion.with(this)
                .load(url)
                .setBodyParameter("DbName", userDetails.get("dbname"))
                .setBodyParameter("UserName", userDetails.get("userName"))
                .setBodyParameter("SalesmanId", userDetails.get("salesmanid"))
                .setBodyParameter("Lat", String.valueOf(lat))
                .setBodyParameter("Lng", String.valueOf(lng))
                .setBodyParameter("Timestamp", String.valueOf(dateTime))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    // Only a reply without error and with a body is logged. Failures are dropped
                    // and not retried here, though fetchLiveGpsData still stores the point
                    // locally.
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            if (result != null) {
                                    liveGP = false;
                                    Log.e("Live Gps", result.toString());

                            }
                        }
                    }
                });
    }

    /**
     * A fresh GPSTracker is built on every run and canGetLocation gates the fetch. Its values feed
     * the logs and the timestamp, while the fused location supplies the coordinates.
     */
    public void runLiveGPSservice() {
        gpsTracker = new GPSTracker(this);
        if(gpsTracker.canGetLocation()){

            fetchLiveGpsData();
        }else {
            Log.d("STATS", "Live GPS Not able to get location.");
        }

    }


    private void fetchLiveGpsData(){
        FusedLocationProviderClient fusedLocationProviderClient =  LocationServices.getFusedLocationProviderClient(MovementGPSservice.this);
        // Needs fine or coarse location permission; with neither granted the run does nothing, and
        // the loop keeps going.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
          return;
        }
        // getLastLocation returns a cached fix and can yield null when none is available; that
        // case is skipped.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location!=null){
                    Log.e(gpsTracker.getLatitude()+"", gpsTracker.getLongitude()+"");
                    Global global = new Global(MovementGPSservice.this);
                    // Connectivity decides only whether the server post happens; the insert below
                    // runs either way, so points recorded offline stay in UserDb.
                    if (global.getConnectivityStatus(MovementGPSservice.this)){
                        postLiveGPSdata(gpsTracker.getDateTime(),location.getLatitude(), location.getLongitude());
                    }else {
                        Toast.makeText(MovementGPSservice.this, "No internet available", Toast.LENGTH_SHORT).show();
                    }

                    Log.d("nure", "Movement" + gpsTracker.getLatitude() + " " + gpsTracker.getLongitude());
                    UserDb userDb = new UserDb(MovementGPSservice.this);
                    // A new UserDb and a writable database are opened for every non-null fix.
                    SQLiteDatabase database = userDb.getWritableDatabase();
                    userDb.insertMovementData(location.getLatitude(),location.getLongitude(),gpsTracker.getDateTime(),database);
                    Toast.makeText(MovementGPSservice.this, String.valueOf(location.getLatitude())+"   "+String.valueOf(location.getLongitude()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Schedules the loop: the first run comes after 1000 ms, and each run then queues the next one
     * 15 * 1000 ms later. Any exception during setup is swallowed.
     */
    public void movementGPSservice() {
        try {
            if (handler != null && movementRunnable != null) {
                handler.removeCallbacks(movementRunnable);
            }
            handler = new Handler();
                movementRunnable = new Runnable() {
                    @Override
                    public void run() {

                        if (isTimeToRunService()) {
                        runLiveGPSservice();
                        // Built only on the first in-hours run, because showForegroundNotification
                        // stores its result in notification.
                        if (notification == null) {
                            Intent intent = new Intent(MovementGPSservice.this, LoginActivity.class);
                            showForegroundNotification(MovementGPSservice.this, "OMS Route", "GPS enabled.", intent);
                        }
                    }else {
                            Log.d("STATS", "movement gps should be disabled.");
                            // The postDelayed after the if/else still queues the next run, so
                            // out-of-hours runs keep checking the hour every 15 seconds and
                            // tracking resumes at 06:00.
                            handler.removeCallbacks(movementRunnable);
                    }
                        handler.postDelayed(movementRunnable, 15 * 1000);
                    }
                };
                handler.postDelayed(movementRunnable, 1000);
        }catch (Exception e){

        }
    }

}
