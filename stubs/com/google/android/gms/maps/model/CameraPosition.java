// Stand-in for Google Maps' CameraPosition (play-services-maps): the served library draws through Google Play
// services, which no machine here has, so the app gets this plain replacement.
package com.google.android.gms.maps.model;

/**
 * Where the map's camera looks: its centre and zoom level (0 shows the whole world in 256 dp).
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * The real constructor also takes tilt and bearing.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
