/*
 * Sets up Iconify's FontAwesome icons when the process starts and hands out Google Analytics
 * trackers by TrackerName, building each one on its first request and caching it in mTrackers for
 * later calls.
 */
package com.evtevio.Timesofstyles.activity;

import android.app.Application;

import com.evtevio.Timesofstyles.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import java.util.HashMap;

public class SampleApplication extends Application {

    private static final String PROPERTY_ID = "UA-XXXXXXXXX-X";
    public static int GENERAL_TRACKER = 0;

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     *
     * Trackers are stored in the Application object so that each one is created only once per
     * application instance.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so two threads asking for the same name cannot both build a tracker; a null
     * name falls to the final else branch and is cached under the null key.
     */
    synchronized public Tracker getDefaultTracker(TrackerName appTracker) {
        if (!mTrackers.containsKey(appTracker)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            // APP_TRACKER is built from the PROPERTY_ID string, GLOBAL_TRACKER from the
            // app_tracker XML resource, and ECOMMERCE_TRACKER from the ecommerce_tracker resource.
            if (appTracker == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            }
            else if (appTracker == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
            }
            else{
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(appTracker, t);

        }
        return mTrackers.get(appTracker);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the icon module is
        // registered before the first screen draws.
        Iconify.with(new FontAwesomeModule());
    }

}
