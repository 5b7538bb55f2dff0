// Stand-in for Google Maps' MapView (play-services-maps needs the Play services app, which no machine here
// has). A plain View: it takes the lifecycle calls (nothing to do for them), hands its one GoogleMap to
// getMapAsync's callback on the main thread, draws the markers on a plain background (Web Mercator
// projection around the camera target) and turns a tap into what a map does with it: the my-location
// button (top right, when shown: its listener only, the stand-in has no fix of its own to move to), a
// marker (centres the camera unless the listener returns true), or else a map click at the tapped point.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends View {
    private static final float TILE_DP = 256f;
    private static final float BUTTON_DP = 40f;
    private static final float MARKER_HIT_DP = 24f;

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private static double worldSize(CameraPosition camera) {
        return TILE_DP * Math.pow(2, camera.zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    private static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    /** Screen x and y (pixels) of a point, for the current camera. */
    private float[] toScreen(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera);
        float d = density();
        return new float[]{
                (float) (getWidth() / 2f + (worldX(point.longitude, size) - worldX(camera.target.longitude, size)) * d),
                (float) (getHeight() / 2f + (worldY(point.latitude, size) - worldY(camera.target.latitude, size)) * d)};
    }

    /** The point under screen x and y (pixels), for the current camera. */
    private LatLng fromScreen(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera);
        float d = density();
        double wx = worldX(camera.target.longitude, size) + (x - getWidth() / 2f) / d;
        double wy = worldY(camera.target.latitude, size) + (y - getHeight() / 2f) / d;
        double longitude = wx / size * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(latitude, longitude);
    }

    private boolean buttonShown() {
        return map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = density();
        canvas.drawColor(Color.rgb(0xE8, 0xE6, 0xDF));
        paint.setColor(Color.rgb(0xD9, 0x30, 0x25));
        for (Marker marker : map.getMarkers()) {
            float[] p = toScreen(marker.getPosition());
            canvas.drawCircle(p[0], p[1] - 12 * d, 8 * d, paint);
            paint.setStrokeWidth(3 * d);
            canvas.drawLine(p[0], p[1] - 12 * d, p[0], p[1], paint);
        }
        if (buttonShown()) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(getWidth() - (BUTTON_DP + 8) * d, 8 * d, getWidth() - 8 * d, (BUTTON_DP + 8) * d, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(getWidth() - (BUTTON_DP / 2 + 8) * d, (BUTTON_DP / 2 + 8) * d, 6 * d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    private void tap(float x, float y) {
        float d = density();
        if (buttonShown() && x >= getWidth() - (BUTTON_DP + 8) * d && y <= (BUTTON_DP + 8) * d) {
            if (map.onMyLocationButtonClickListener != null) {
                map.onMyLocationButtonClickListener.onMyLocationButtonClick();
            }
            return;
        }
        for (int i = map.getMarkers().size() - 1; i >= 0; i--) {
            Marker marker = map.getMarkers().get(i);
            float[] p = toScreen(marker.getPosition());
            if (Math.hypot(p[0] - x, p[1] - y) <= MARKER_HIT_DP * d) {
                boolean handled = map.onMarkerClickListener != null && map.onMarkerClickListener.onMarkerClick(marker);
                if (!handled) {
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(marker.getPosition(), map.getCameraPosition().zoom)));
                }
                return;
            }
        }
        if (map.onMapClickListener != null) {
            map.onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
