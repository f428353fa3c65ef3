package com.lorveno.project.logic.greendao.base;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers change notices on the main thread, whatever thread calls notifyObservers.
 */
public class MainThreadNotifier extends ObserverRegistry<ChangeObserver> {

    public MainThreadNotifier() {
    }

    /**
     * 遍历观察者
     */
    public void notifyObservers(final String sysId) {
        synchronized (observers) {
            try {
                // The lock covers posting. The loop runs later on the main thread over a copy
                // taken under the lock. Walking from the end lets an observer remove itself in onChanged
                // without skipping the next one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        List<ChangeObserver> snapshot;
                        synchronized (observers) {
                            snapshot = new ArrayList<ChangeObserver>(observers);
                        }
                        for (int i = snapshot.size() - 1; i >= 0; i--) {
                            if (null == snapshot.get(i))
                                continue;
                            snapshot.get(i).onChanged(sysId);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }
}
