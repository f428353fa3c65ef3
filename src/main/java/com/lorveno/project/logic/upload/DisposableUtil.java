/*
 * Process-wide holder that collects RxJava disposables in one lazily created composite and
 * disposes them together on demand. After a dispose the same holder keeps accepting new
 * disposables.
 */
package com.lorveno.project.logic.upload;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableUtil {
    private static DisposableUtil instance;
    private CompositeDisposable disposables;

    private DisposableUtil() {
    }

    public static synchronized DisposableUtil getInstance() {
        if (instance == null) {
            instance = new DisposableUtil();
        }
        return instance;
    }

    public void add(Disposable disposable) {
        // The composite is created on the first add, so calling dispose before any add does
        // nothing.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void dispose() {
        if (disposables != null) {
            // clear, rather than dispose, leaves the composite open, so later add calls keep
            // tracking new work instead of disposing it at once.
            disposables.clear();
        }
    }
}
