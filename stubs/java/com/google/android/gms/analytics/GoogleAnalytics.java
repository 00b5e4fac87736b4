/*
 * Stand-in for Google Analytics: hands out trackers that only log; nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * The analytics instance of the app.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics mInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoogleAnalytics();
        }
        return mInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
