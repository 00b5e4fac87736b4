package com.cyterex.stream.lanlevan.app;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application. Keeps its instance so tracker() can hand out the one analytics Tracker.
 */
public class App extends Application {
    private static final String TRACKING_ID = "UA-XXXXX-Y";

    private static App sInstance;
    private static Tracker sTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * The Tracker is made on first use.
     */
    public static synchronized Tracker tracker() {
        if (sTracker == null) {
            sTracker = GoogleAnalytics.getInstance(sInstance).newTracker(TRACKING_ID);
        }
        return sTracker;
    }
}
