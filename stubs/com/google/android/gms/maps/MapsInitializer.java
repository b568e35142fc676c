// Stand-in for Google Maps' MapsInitializer (play-services-maps): the served library draws through Google Play
// services, which no machine here has, so the app gets this plain replacement.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * The real one readies the factories through Play services; these stand-ins need nothing, so
     * this only answers success (ConnectionResult.SUCCESS).
     */
    public static int initialize(Context context) {
        return 0;
    }
}
