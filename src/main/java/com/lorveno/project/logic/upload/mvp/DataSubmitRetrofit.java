/*
 * Upload presenter that hands itself to the view and then creates its disposable composite. Its
 * subscribe method is empty, and unsubscribe clears the composite.
 */
package com.lorveno.project.logic.upload.mvp;

import io.reactivex.disposables.CompositeDisposable;

public class DataSubmitRetrofit  implements UploadPresenter{
    private UploadView view;
    private CompositeDisposable subscriptions;
    public DataSubmitRetrofit(UploadView view) {
        this.view = view;
        view.setPresenter(this );
        // Created after setPresenter, so the composite exists only once the constructor has
        // finished.
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        subscriptions.clear();
    }
}
