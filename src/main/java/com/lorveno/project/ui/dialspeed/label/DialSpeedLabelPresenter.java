/*
 * Loads active labels from the contact database off the main thread and hands them to the view.
 * The constructor registers the presenter with the view. Each subscribe starts a load whose result
 * is delivered on the main thread to showLabels, and unSubscribe disposes the pending load, if
 * there is one.
 */
package com.lorveno.project.ui.dialspeed.label;

import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class DialSpeedLabelPresenter implements DialSpeedLabelContract.LabelPresenter {

    private DialSpeedLabelContract.LabelView view;

    private Disposable disposable;

    /**
     * Calling setPresenter from the constructor is what links the pair, so the view has its
     * presenter as soon as this returns.
     */
    public DialSpeedLabelPresenter(DialSpeedLabelContract.LabelView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    private void loadLabels() {
        // Each call overwrites disposable, so only the latest load can be cancelled by
        // unSubscribe.
        disposable = Flowable.create(new FlowableOnSubscribe<List<LabelBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LabelBean>> e) throws Exception {
                // The query runs on an io scheduler thread, and the emitter sends this one list
                // without completing.
                List<LabelBean> labels = ContactDbManager.getInstance().listActiveLabels(1);
                e.onNext(labels);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LabelBean>>() {
                    @Override
                    public void accept(List<LabelBean> labels) throws Exception {
                        view.showLabels(labels);
                    }
                });
    }


    @Override
    public void subscribe() {
        loadLabels();
    }

    @Override
    public void unSubscribe() {
        // Disposing also drops a result still waiting to be delivered, so showLabels is not called
        // after the fragment is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
