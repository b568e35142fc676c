// Stand-in for Google Maps' Projection (play-services-maps): the served library draws through Google Play
// services, which no machine here has, so the app gets this plain replacement.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where a point of the map is in its view's pixels, for the camera the map has when asked.
 */
public final class Projection {

    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        // This uses the map's camera at call time, not a snapshot taken when the Projection was
        // made as the real one is.
        PointF point = map.toScreen(location);
        return new Point(Math.round(point.x), Math.round(point.y));
    }
}
