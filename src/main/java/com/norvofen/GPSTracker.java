/*
 * Registers itself as the listener of each enabled provider when built, and keeps the latest fix
 * pushed by either provider in one field. Reads go through getLocation, which asks the providers
 * for their last known position only once updates have stopped. The permission check is repeated
 * before each platform call that needs it, so a missing permission gives null rather than an
 * exception.
 */
package com.norvofen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * The device's position from the GPS and network providers. Until a fix is known, or without a
 * location permission, latitude and longitude are 0. After stopUsingGPS it answers with the
 * providers' last known position.
 */
public class GPSTracker implements LocationListener {

    /**
     * Each provider sends an update at most every 10 000 ms, and only after the device has moved
     * 10 m.
     */
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    private final Context context;
    private final LocationManager locationManager;
    /**
     * The latest fix from either provider: whichever callback arrives last wins, whatever its
     * accuracy.
     */
    private Location location;
    /**
     * true once at least one provider was registered; stopUsingGPS clears it again.
     */
    private boolean isUpdating;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (hasPermission()) {
            // Both providers feed the same listener, so the stored fix comes from whichever
            // provider reported last.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
                    isUpdating = true;
                }
            }
            // Seeds the field so reads give a position before the first update arrives. It is null
            // if neither provider has one.
            location = getLastKnownLocation();
        }
    }

    /**
     * Either fine or coarse permission is enough.
     */
    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation() {
        if (!hasPermission()) {
            return null;
        }
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The GPS position is preferred; the network position is used only when GPS has none.
        return gps != null ? gps : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private Location getLocation() {
        // While updates run, the callback keeps the field fresh. After they stop, each read asks
        // the providers again, and a null answer keeps the older fix.
        if (!isUpdating) {
            Location lastKnown = getLastKnownLocation();
            if (lastKnown != null) {
                location = lastKnown;
            }
        }
        return location;
    }

    public double getLatitude() {
        Location current = getLocation();
        return current != null ? current.getLatitude() : 0.0;
    }

    public double getLongitude() {
        Location current = getLocation();
        return current != null ? current.getLongitude() : 0.0;
    }

    public void stopUsingGPS() {
        // Unregisters this listener from every provider at once.
        locationManager.removeUpdates(this);
        isUpdating = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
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
