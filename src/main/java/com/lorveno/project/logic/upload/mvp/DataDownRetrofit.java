/*
 * Presenter for the upload view that registers itself with the view when constructed. Subscribing
 * does nothing, and unsubscribing clears its composite of disposables.
 */
package com.lorveno.project.logic.upload.mvp;

import io.reactivex.disposables.CompositeDisposable;

public class DataDownRetrofit implements UploadPresenter{
    private UploadView view;
    private CompositeDisposable subscriptions = new CompositeDisposable();
    public DataDownRetrofit(UploadView view) {
        this.view = view;
        view.setPresenter(this );
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes tracked work but keeps the composite usable for later subscriptions.
        subscriptions.clear();
    }
}
