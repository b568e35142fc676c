// Stand-in for Google Play services' GooglePlayServicesUtil (play-services-base): the served maps
// library draws through Google Play services, which no machine here has, so the app gets plain
// replacements.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /**
     * The stand-in map needs no Play services, so what it depends on is always available.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // The real method inspects the installed Play services; this never does.
        return ConnectionResult.SUCCESS;
    }
}
