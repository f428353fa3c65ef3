/*
 * Delivers change notifications to the registered OnDataChange listeners on the Android main
 * thread, whatever thread calls notifyChanged.
 */
package com.lorveno.project.logic.greendao.observable;

import android.os.Handler;
import android.os.Looper;

public class DataObservable extends Observable<OnDataChange> {

    public void notifyChanged(final String operate) {
        synchronized (mObservers) {
            try {
                // The lock only covers posting the task; the loop runs later on the main thread
                // without the lock. Walking the list from the end means a listener that
                // unregisters itself during onChanged does not make the loop skip a listener.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 倒序遍历监听者集合mObservers
                        for (int i = mObservers.size() - 1; i >= 0; i--) {
                            if (mObservers.get(i) != null) {
                                mObservers.get(i).onChanged(operate);
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

}
