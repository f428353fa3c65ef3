/*
 * A broadcast receiver whose onReceive does nothing with the context or intent it is given.
 */
package com.lorveno.project.logic.marsdaemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TraceDaemonReceiver1 extends BroadcastReceiver {
    public TraceDaemonReceiver1() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
