/*
 * Stand-in for Google Analytics: a tracker whose send() logs the hit with tag "Analytics".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Sends hits for one tracking id, here to the log.
 */
public class Tracker {
    Tracker(String trackingId) {
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", hit.toString());
    }
}
