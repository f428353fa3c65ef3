/*
 * Keeps a synchronized list of observers that subclasses read for delivery. Registering null or an
 * observer already present (by equals) does nothing. Unregistering null throws, and unregistering
 * an unknown observer is ignored.
 */
package com.lorveno.project.logic.greendao.observable;

import java.util.ArrayList;

public abstract class Observable<T> {
    protected final ArrayList<T> mObservers = new ArrayList<T>(); // 观察者集合，可理解为数据库监听器

    /**
     * 注册观察者
     */
    public void registerObserver(T observer) {
        if (observer == null) {
            return;
        }
        synchronized (mObservers) {
            if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }

    }

    /**
     * 移除所有观察者
     */
    public void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    /**
     * 移除指定的观察者
     */
    public void unregisterObserver(T observer) {
        // Unlike registerObserver, which quietly ignores null, a null here throws
        // IllegalArgumentException.
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (mObservers) {
            // indexOf matches by equals, so the first equal entry is removed; registerObserver's
            // duplicate check keeps at most one such entry.
            int index = mObservers.indexOf(observer);
            if (index == -1) {
                return;
            }
            mObservers.remove(index);
        }
    }
}
