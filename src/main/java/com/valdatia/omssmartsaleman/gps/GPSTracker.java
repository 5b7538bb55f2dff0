package com.valdatia.omssmartsaleman.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The device position for the records the app writes. On creation it takes the last known fix of
 * the GPS provider, or else of the network provider, and asks each enabled provider for a fresh
 * fix, which replaces it when it comes. Latitude and longitude stay 0 until there is a fix.
 */
public class GPSTracker implements LocationListener {

    private static final int LOCATION_PERMISSION_REQUEST = 100;

    private final Context mContext;
    private final Activity mActivity;
    private LocationManager locationManager;
    private Location location;
    private double latitude;
    private double longitude;

    /** The GPS provider is switched on. */
    public boolean isGPSEnabled = false;
    /** The network provider is switched on. */
    public boolean isNetworkEnabled = false;
    /** Location permission is granted and a provider is on. */
    public boolean canGetLocation = false;

    public GPSTracker(Context context) {
        this(context, null);
    }

    /**
     * The activity is asked for the location permission when it is missing.
     */
    public GPSTracker(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        getLocation();
    }

    public Location getLocation() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean fine = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            canGetLocation = false;
            if (mActivity != null) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            }
            return null;
        }
        boolean useGps = isGPSEnabled && fine;
        canGetLocation = useGps || isNetworkEnabled;
        if (!canGetLocation) {
            return null;
        }

        if (isNetworkEnabled) {
            updateFrom(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
        }
        if (useGps) {
            // A GPS fix is preferred to the network one.
            updateFrom(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper());
        }
        return location;
    }

    private void updateFrom(Location fix) {
        if (fix != null) {
            location = fix;
            latitude = fix.getLatitude();
            longitude = fix.getLongitude();
        }
    }

    /**
     * Cancels the pending fix requests.
     */
    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The device's current date and time, yyyy-MM-dd HH:mm:ss: the timestamp of the record being
     * written (orders, visits, activity log, login).
     */
    public String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    @Override
    public void onLocationChanged(Location fix) {
        updateFrom(fix);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
