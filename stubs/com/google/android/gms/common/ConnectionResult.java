// Stand-in for Google Play services' ConnectionResult (play-services-base): the served maps library
// draws through Google Play services, which no machine here has, so the app gets plain replacements
//. Only the codes MapMainFragment tests for.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private ConnectionResult() {
    }
}
