// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps needs the Play services app, which no
// machine here has). Written from this app's callers: MapView.getMapAsync hands the map to it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
