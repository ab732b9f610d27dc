// Stand-in for play-services analytics (play-services-analytics-impl, not served): no analytics service here.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Takes hits and drops them (logged at debug level): there is no analytics service to reach. */
public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Log.d("Tracker", "analytics hit not sent (no service): " + trackingId + " " + params);
    }
}
