package com.lorveno.project.logic.greendao.base;

import java.util.ArrayList;

/**
 * Every change to observers is synchronized on the list itself. Subclasses that read it must lock
 * the same object.
 */
public abstract class ObserverRegistry<T> {

    /**
     * 存在观察者列表
     */
    protected final ArrayList<T> observers = new ArrayList<T>();

    public ObserverRegistry() {
    }

    /**
     * 清理所有观察者
     */
    public void clear() {
        synchronized (observers) {
            observers.clear();
        }
    }

    /**
     * 注册观察者
     *
     * @param observer 观察者
     */
    public void addObserver(T observer) {
        // A null observer is ignored here, while removeObserver throws for null.
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            // Duplicates are detected with equals(), so one observer is held at most once.
            if (observers.contains(observer)) {
                return;
            }
            // Add the observer to end of list.
            observers.add(observer);
        }
    }

    /**
     * Unregisters an observer. This call does nothing if the observer is not
     * registered.
     *
     * @param observer The observer to unregister.
     * @throws java.lang.IllegalArgumentException if the observer is null.
     */
    public void removeObserver(T observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (observers) {
            // Matching uses equals(). Since addObserver keeps no duplicates, removing the first
            // match removes it entirely.
            int index = observers.indexOf(observer);
            if (index == -1) {
                return;
            }
            observers.remove(index);
        }
    }
}
