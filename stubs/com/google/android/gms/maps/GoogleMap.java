// Stand-in for Google Maps' GoogleMap (play-services-maps): the served library draws through Google Play
// services, which no machine here has, so the app gets this plain replacement.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of one MapView: its markers, lines, camera and listeners. The view draws them through
 * a Web Mercator projection (zoom 0 shows the whole world in 256 dp) and reports taps back here.
 */
public final class GoogleMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /**
         * Returns true when it handled the click; false lets the map centre on the marker and
         * open its info window.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private CameraUpdate pendingUpdate;
    Marker infoWindowMarker;
    private Location myLocation;

    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * The markers still on the map, in the order they were added.
     */
    public List<Marker> getMarkers() {
        // The Maps SDK's GoogleMap has no getMarkers or getPolylines; these two exist only in this
        // stub.
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void moveCamera(CameraUpdate update) {
        // Fitting bounds needs the view's size; before layout the move waits for it.
        if (update.bounds != null && (view.getWidth() == 0 || view.getHeight() == 0)) {
            // The real map throws IllegalStateException for a bounds update before layout, while
            // this one keeps the latest such update and applies it from onSizeChanged.
            pendingUpdate = update;
            return;
        }
        pendingUpdate = null;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = zoomToFit(update.bounds, update.padding);
        } else {
            target = update.target;
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
    }

    /**
     * Moves at once: there is nothing to animate between.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    void onSizeChanged() {
        if (pendingUpdate != null) {
            moveCamera(pendingUpdate);
        }
    }

    /**
     * The map has no tiles to fetch, so it is loaded as soon as the view has run its queue.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            view.post(callback::onMapLoaded);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
        reportMyLocation();
    }

    /**
     * Takes the device's last known position (GPS, else network) and reports it to the listener.
     * Like the real map, it throws SecurityException without a location permission.
     */
    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        myLocation = null;
        if (enabled) {
            LocationManager locationManager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
            // This reads the position once: unlike the real my-location layer, it requests no
            // updates and draws no dot, so the listener hears at most one position per call.
            myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (myLocation == null) {
                myLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        reportMyLocation();
    }

    private void reportMyLocation() {
        final Location location = myLocation;
        if (location != null && onMyLocationChangeListener != null) {
            view.post(() -> {
                if (onMyLocationChangeListener != null) {
                    onMyLocationChangeListener.onMyLocationChange(location);
                }
            });
        }
    }

    /**
     * A tap at (x, y) in view pixels: an open info window, else the topmost visible marker under
     * the finger, else the map itself.
     */
    void onTap(float x, float y) {
        if (infoWindowMarker != null && view.infoWindowContains(infoWindowMarker, x, y)) {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            }
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && view.markerContains(marker, x, y)) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    target = marker.getPosition();
                    infoWindowMarker = marker.getTitle() != null ? marker : null;
                }
                return;
            }
        }
        infoWindowMarker = null;
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /**
     * Moves the camera by a drag of (dx, dy) pixels.
     */
    void panBy(float dx, float dy) {
        target = fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
    }

    private double worldSize() {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double mercatorX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latLng.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng latLng) {
        double world = worldSize();
        return new PointF((float) (view.getWidth() / 2.0 + (mercatorX(latLng) - mercatorX(target)) * world),
                (float) (view.getHeight() / 2.0 + (mercatorY(latLng) - mercatorY(target)) * world));
    }

    LatLng fromScreen(float x, float y) {
        double world = worldSize();
        double mx = mercatorX(target) + (x - view.getWidth() / 2.0) / world;
        double my = mercatorY(target) + (y - view.getHeight() / 2.0) / world;
        double latitude = 90 - 360 * Math.atan(Math.exp((my - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(latitude, mx * 360 - 180);
    }

    private float zoomToFit(LatLngBounds bounds, int padding) {
        double width = (mercatorX(bounds.northeast) - mercatorX(bounds.southwest));
        double height = (mercatorY(bounds.southwest) - mercatorY(bounds.northeast));
        double density = view.getResources().getDisplayMetrics().density;
        double scale = Math.min((view.getWidth() - 2.0 * padding) / Math.max(width, 1e-9),
                (view.getHeight() - 2.0 * padding) / Math.max(height, 1e-9));
        double fit = Math.log(scale / (256 * density)) / Math.log(2);
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fit));
    }
}
