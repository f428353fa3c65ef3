/*
 * Logs the milliseconds since the last startRecord under the tag LaunchTimer; one static start
 * time is shared by all callers.
 */
package com.belvavio.apps.stater.utils;

import android.util.Log;

public class LaunchTimer {

    private static long startTime = 0;

    public static void startRecord() {
        startTime = System.currentTimeMillis();
    }

    public static void endRecord() {
        endRecord("");
    }

    public static void endRecord(String msg) {
        Log.i("LaunchTimer", msg + "cost " + (System.currentTimeMillis() - startTime));
    }
}
