/*
 * Loads plan data from CalendarLabelManager off the main thread and hands it to the plan view.
 * Each load shows a progress indicator, runs the query on the io scheduler and switches to the
 * main thread. There it dismisses the indicator and passes the list to the view, or on error only
 * dismisses it. Every subscription goes into one CompositeDisposable, which unSubscribe disposes.
 */
package com.lorveno.project.ui.plan.main;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PlanMainPresenter implements PlanMainContract.PlanMainPresenter {

    private PlanMainContract.PlanMainView view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Registers itself with the view during construction, so the view holds its presenter once
     * this returns.
     */
    public PlanMainPresenter(PlanMainContract.PlanMainView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void loadByState(int state) {
        // The indicator is dismissed in both the success and the error consumer, so it does not
        // stay up if the query throws.
        view.showLoadProgressBar(R.string.isloading);
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<CalendarLabelBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CalendarLabelBean>> e) throws Exception {
                // Exactly one value is emitted and onComplete is never called; an exception thrown
                // here is routed by Flowable.create to the error consumer.
                e.onNext(CalendarLabelManager.getInstance().getLabelsByComplete(state));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object data) throws Exception {
                        // The raw Consumer receives Object, so the list is cast back to its
                        // element type here.
                        showLabelsResult((List<CalendarLabelBean>) data);
                    }

                    public void showLabelsResult(List<CalendarLabelBean> entries) throws Exception {
                        view.dismiss();
                        view.showItems(entries);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        view.dismiss();
                    }
                }));
    }

    @Override
    public void subscribe() {
        view.showLoadProgressBar(R.string.isloading);
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<PlanGroupBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PlanGroupBean>> e) throws Exception {
                // Same flow as loadByState, but the grouped list is delivered to showGroups.
                e.onNext(CalendarLabelManager.getInstance().getPlanGroups());
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object data) throws Exception {
                        showGroupsResult((List<PlanGroupBean>) data);
                    }

                    public void showGroupsResult(List<PlanGroupBean> entries) throws Exception {
                        view.dismiss();
                        view.showGroups(entries);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        view.dismiss();
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        // Disposing cancels pending loads so no callback reaches the view afterwards; a disposed
        // CompositeDisposable also disposes anything added later, so this presenter should not be
        // used for loads after this call.
        disposables.dispose();
    }
}
