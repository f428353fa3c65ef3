/*
 * Presenter for the plan details view. The constructor registers the presenter with the view and
 * creates the container that holds its Rx subscriptions. subscribe builds a Flowable whose source
 * runs on the io scheduler and whose lists are delivered on the Android main thread to
 * handleLattices. unSubscribe disposes everything added.
 */
package com.lorveno.project.ui.plan.details;

import com.lorveno.project.logic.bean.LatticeBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PlanDetailsPresenterImpl implements PlanDetailsContract.PlanDetailsPresenter {
    private PlanDetailsContract.PlanDetailsView view;

    private io.reactivex.disposables.CompositeDisposable disposables;

    public PlanDetailsPresenterImpl(PlanDetailsContract.PlanDetailsView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void subscribe() {
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<LatticeBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LatticeBean>> emitter) throws Exception {

            }

        }, BackpressureStrategy.BUFFER).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<LatticeBean>>() {
                    @Override
                    public void accept(List<LatticeBean> latticeBeanList) throws Exception {
                        handleLattices(latticeBeanList);
                    }

                    private void handleLattices(List<LatticeBean> latticeBeanList) {
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        // Unlike clear, dispose leaves the container disposed. Anything a later subscribe on this
        // same instance adds is then disposed at once, so nothing reaches handleLattices.
        disposables.dispose();
    }
}
