package com.lorveno.project.logic.greendao.base;

import android.os.Handler;
import android.os.Looper;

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
                // The lock covers only posting. The loop runs later on the main thread without
                // holding it. Walking from the end lets an observer remove itself in onChanged
                // without skipping the next one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = observers.size() - 1; i >= 0; i--) {
                            if (null == observers.get(i))
                                continue;
                            observers.get(i).onChanged(sysId);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }
}
