/*
 * Links the rich editor view to a presenter. The constructor stores the view and at once hands
 * itself to it through setPresenter, so the view holds its presenter once construction ends.
 * subscribe adds a Flowable to a CompositeDisposable; the Flowable's work runs on the io scheduler
 * and its results arrive on the Android main thread. unSubscribe clears the container, which
 * disposes those subscriptions and leaves the container usable for a later subscribe.
 */
package com.lorveno.project.ui.basic.rich;

import com.lorveno.project.logic.bean.LatticeBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RichEditorPresenter implements RichEditorContract.Presenter {
    private RichEditorContract.View2 view;
    private CompositeDisposable disposables;

    public RichEditorPresenter(RichEditorContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<LatticeBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LatticeBean>> emitter) throws Exception {

            }
        }, BackpressureStrategy.BUFFER).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<LatticeBean>>() {
                    @Override
                    public void accept(List<LatticeBean> list) throws Exception {

                    }
                }));
    }

    @Override
    public void unSubscribe() {
        disposables.clear();
    }

}
