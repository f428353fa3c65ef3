/*
 * Tracks whether the app has a visible activity by registering itself for the activity lifecycle
 * callbacks of the Application passed to init, which must run before getInstance is used.
 */
package com.lorveno.project.logic.basic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppStatusTracker implements Application.ActivityLifecycleCallbacks{
    private static AppStatusTracker instance;
    private boolean foreground;
    private int activityCount;
    private long timestamp;
    private AppStatusTracker(Application application){
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Returns null until init has been called.
     */
    public static AppStatusTracker getInstance(){
        return instance;
    }

    public static void init(Application application){
        instance = new AppStatusTracker(application);
    }

    /**
     * True after any activity resumes; it is reset to false only when the last started activity
     * stops.
     */
    public boolean isForground(){
        return foreground;
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The clock starts only on the first start. If A starts, then B, then A and B stop, the
        // count goes 1, 2, 1, 0, and only the last stop clears foreground.
        if(activityCount == 0){
            timestamp = System.currentTimeMillis();
        }
        activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        if(activityCount == 0){
            foreground = false;
            // timestamp now holds how long the app stayed started
            timestamp = System.currentTimeMillis() - timestamp;
        }
    }
}
