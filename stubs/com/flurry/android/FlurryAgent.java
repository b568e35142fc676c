// Stand-in for Flurry Analytics' FlurryAgent: an analytics service; no served version has
// onStartSession(Context, String), and nothing here may send data away, so this plain replacement
// only writes the sessions and events to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        // apiKey is ignored here; the real agent uses it to identify the app to Flurry.
        Log.i(TAG, "session start: " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end: " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event: " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "event: " + eventId + " " + parameters);
    }
}
