/*
 * Counts started activities through application lifecycle callbacks to tell when the app enters
 * and leaves the foreground.
 */
package com.lorveno.project.logic.basic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground.
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static ForegroundTracker instance;
    /**
     * Incremented on each start and decremented on each stop; zero means no activity is started.
     */
    private int startedCount;
    private boolean resumed;
    private long startTime;

    private ForegroundTracker(Application app) {
        // Registers itself, so each install call adds another tracker to the application.
        app.registerActivityLifecycleCallbacks(this);
    }

    public static void install(Application app) {
        instance = new ForegroundTracker(app);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The clock starts only when the count rises from zero, not on switches between
        // activities.
        if (startedCount == 0) {
            startTime = System.currentTimeMillis();
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // When the last activity stops, resumed is cleared; started at 1000 ms and stopped at 6000
        // ms leaves startTime at 5000.
        if (startedCount == 0) {
            resumed = false;
            // holds the time spent in the foreground from here on
            startTime = System.currentTimeMillis() - startTime;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
