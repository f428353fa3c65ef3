/*
 * Reads one page of system messages from the contact database on an IO thread and delivers it to
 * the view on the main thread. It also remembers the last requested type, so a change notification
 * for the message tag can reload page 0 of that type. subscribe registers it as a database change
 * listener, and unSubscribe removes it and disposes every load still pending. The constructor
 * attaches itself to the view through setPresenter.
 */
package com.lorveno.project.ui.systemmsg.list;

import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SystemMessageListPresenter implements ChangeObserver, SystemMessageListContract.SystemMessageListPresenterContract {
    private SystemMessageListContract.SystemMessageListView view;
    private CompositeDisposable disposables;
    private int messageType;

    public SystemMessageListPresenter(SystemMessageListContract.SystemMessageListView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadMessages(final int pageIndex, int messageType) {
        // The query inside the task reads this field rather than the parameter, so onChanged can
        // reload with the same type.
        this.messageType = messageType;
        Flowable<List<SystemMessage>> rx = Flowable.create(new FlowableOnSubscribe<List<SystemMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SystemMessage>> emitter) throws Exception {
                List<SystemMessage> list = ContactDbManager.getInstance().listSystemMessages(pageIndex, SystemMessageListActivity.PAGESIZE, SystemMessageListPresenter.this.messageType);
                // A null result emits nothing and leaves the display flags as they are; the flags
                // are cleared only after a list has been emitted.
                if (list != null)
                {
                    emitter.onNext(list);
                    ContactDbManager.getInstance().clearDisplayFlags();
                }
            }

        }, BackpressureStrategy.BUFFER);

        // Each call adds one disposable to the composite, and clearing it in unSubscribe disposes
        // all of them.
        disposables.add(rx.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SystemMessage>>() {
                    @Override
                    public void accept(List<SystemMessage> list) throws Exception {
                        view.showMessages(pageIndex, list);
                    }
                }));
    }

    @Override
    public void onChanged(String tag) {
        // Only this message tag triggers a reload of page 0; every other tag is ignored.
        if (tag.equals("content://com.lorveno.project.db/Message/")) {
            loadMessages(0, messageType);
        }
    }

    @Override
    public void subscribe() {
        ContactDbManager.addListener(this);
    }

    @Override
    public void unSubscribe() {
        ContactDbManager.removeListener(this);
        disposables.clear();
    }
}
