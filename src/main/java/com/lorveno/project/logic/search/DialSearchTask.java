/*
 * Runs a contact search off the main thread and delivers the result to a caller's observer on the
 * main thread. searchData builds an Observable whose body calls DBCalendar's searchContactData
 * once, emits that one result and completes; each instance's scheduler wraps a single static
 * thread pool sized to the processor count plus one.
 */
package com.lorveno.project.logic.search;

import android.content.Context;

import com.lorveno.project.logic.greendao.dao.DBCalendar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DialSearchTask {
    private Context context;
    private static final ExecutorService SEARCH_EXECUTOR =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
    public Scheduler scheduler = Schedulers.from(SEARCH_EXECUTOR);

    public DialSearchTask(Context context) {
        this.context = context;
    }

    /**
     * Arguments reach searchContactData in the order (search, limit, type); an exception thrown
     * inside the emitter is delivered to the observer's onError.
     */
    public void searchData(String search, int type, int limit, Observer observer) {
        Observable.create(e -> searchEmitter(search, limit, type, e))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(DialSearchTask::onSearchFinished)
                .subscribe(observer);
    }

    private static void searchEmitter(String search, final int limit1, final int limit2, ObservableEmitter e) throws Exception {
        e.onNext(DBCalendar.getInstance().searchContactData(search, limit1, limit2));
        e.onComplete();
    }

    private static void onSearchFinished() throws Exception {

    }
}
