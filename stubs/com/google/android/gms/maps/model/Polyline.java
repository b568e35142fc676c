// Stand-in for Google Maps' Polyline (play-services-maps): the served library draws through Google Play
// services, which no machine here has, so the app gets this plain replacement.
package com.google.android.gms.maps.model;


import java.util.ArrayList;
import java.util.List;

/**
 * A line on the map. Made by GoogleMap.addPolyline, which hands it the map's line list and view.
 */
public final class Polyline {

    private final List<Polyline> polylines;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options, List<Polyline> polylines) {
        this.polylines = polylines;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        polylines.remove(this);
    }
}
