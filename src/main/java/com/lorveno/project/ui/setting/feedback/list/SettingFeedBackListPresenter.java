/*
 * Reads pages of feedback entries from the local database for the list view, and reloads page 0
 * when the database reports a change to its system message table. Each load reads 10 entries on an
 * io thread and delivers them on the main thread. Every load subscription goes into one
 * CompositeDisposable, which unSubscribe disposes after removing the change observer.
 */
package com.lorveno.project.ui.setting.feedback.list;

import android.content.Context;

import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.socket.SocketServiceManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SettingFeedBackListPresenter implements ChangeObserver, SettingFeedBackListContract.ListPresenter {

    private Context context;

    private SettingFeedBackListContract.FeedBackListView view;

    private CompositeDisposable disposables;

    public SettingFeedBackListPresenter(Context context, SettingFeedBackListContract.FeedBackListView view) {
        this.view = view;
        this.context = context;
        // The presenter attaches itself to the view, so creating it is the only wiring the
        // activity needs.
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
        SocketServiceManager.getInstance().sendCode(1342177303);
        OtherDbManager.registerObserver(this);
    }

    @Override
    public void unSubscribe() {
        OtherDbManager.unregisterObserver(this);
        // A disposed CompositeDisposable disposes anything added later straight away, so a
        // loadPage call after this never reaches the view.
        disposables.dispose();
    }

    @Override
    public void loadPage(final int page) {
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<SystemReceiver>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SystemReceiver>> e) throws Exception {
                // The page size of 10 here is the same threshold the view uses to decide whether
                // load-more stays on.
                e.onNext(OtherDbManager.getInstance().getReceiverPageByModular(2, page, 10));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SystemReceiver>>() {
                    @Override
                    public void accept(List<SystemReceiver> systemReceivers) throws Exception {
                        view.showList(page, systemReceivers);
                    }
                }));
    }

    @Override
    public void onChanged(String uri) {
        // Changes to other uris are ignored; a matching change reloads page 0, which the view
        // shows as a full replacement of its rows.
        if ("content://com.lorveno.project.db/SYSTEMMESSAGE/".equals(uri)) {
            loadPage(0);
        }
    }
}
