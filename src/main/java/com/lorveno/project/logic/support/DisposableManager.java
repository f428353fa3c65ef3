/*
 * Collects RxJava subscriptions in one lazily created CompositeDisposable, kept in a synchronized
 * lazy singleton, so they can all be disposed together.
 */
package com.lorveno.project.logic.support;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    private DisposableManager() {}

    private CompositeDisposable disposables;
    private static DisposableManager instance;

    public static synchronized DisposableManager getInstance() {
        if (instance == null) {
            instance = new DisposableManager();
        }
        return instance;
    }

    public void add(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * clear() disposes every added item but keeps the container usable, so later add calls still
     * work; before the first add this does nothing.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
