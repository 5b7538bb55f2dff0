// Stand-in for Google Maps' Marker (play-services-maps needs the Play services app, which no machine here
// has): a marker on the stand-in GoogleMap, with the position and title it was added with.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
