// Stand-in for Google Maps' BitmapDescriptor (play-services-maps): the served library draws through Google Play
// services, which no machine here has, so the app gets this plain replacement.
package com.google.android.gms.maps.model;

/**
 * An icon for a marker: here the drawable resource it is drawn from.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * The real BitmapDescriptor has no public getResourceId.
     */
    public int getResourceId() {
        return resourceId;
    }
}
