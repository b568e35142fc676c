// Stand-in for Google Maps' Marker (play-services-maps): the served library draws through Google Play
// services, which no machine here has, so the app gets this plain replacement.
package com.google.android.gms.maps.model;


import java.util.List;

/**
 * A marker on the map. Made by GoogleMap.addMarker, which hands it the map's marker list and view.
 */
public final class Marker {

    private final List<Marker> markers;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private boolean visible = true;

    public Marker(MarkerOptions options, List<Marker> markers) {
        this.markers = markers;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null means the default pin.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        markers.remove(this);
    }
}
