package com.lorveno.project.logic.support;

import io.reactivex.b.a_2;
import io.reactivex.b.b;

public class DisposableManager {
    private DisposableManager() {}

    private a_2 disposables;
    private static DisposableManager instance;

    public static synchronized DisposableManager getInstance() {
        if (instance == null) {
            instance = new DisposableManager();
        }
        return instance;
    }

    /**
     * The container is created on the first add, so dispose before any add does nothing.
     */
    public void add(b disposable) {
        if (disposables == null) {
            disposables = new a_2();
        }
        disposables.add(disposable);
    }

    /**
     * The container reference is kept after this call.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.a();
        }
    }
}
