/*
 * Reads pages of users ordered by contact time from the contact database and pushes them to the
 * view. The constructor registers itself on the view. subscribe adds it as a database change
 * listener and loads page 0, and unSubscribe removes the listener and drops pending loads. Each
 * load queries on an I/O thread and delivers on the main thread.
 */
package com.lorveno.project.ui.contacts.lately;

import com.lorveno.project.logic.bean.UserInfoBean;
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

/**
 * 联系人列表
 */
public class ContactsLatelyPresenterImpl implements ContactsLatelyContract.ContactsLatelyPresenter,ChangeObserver {
    private ContactsLatelyContract.ContactsLatelyView view;
    private CompositeDisposable disposables;
    /**
     * Constructing this object is enough to link it to the view, because it hands itself over
     * here.
     */
    public ContactsLatelyPresenterImpl(ContactsLatelyContract.ContactsLatelyView view) {
        this.view = view;
        view.setPresenter(this);
        disposables=new CompositeDisposable();
    }

    /**
     * 加载分页数据
     */
    @Override
    public void loadPage(final int page) {

        Flowable<List<UserInfoBean>> observable= Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UserInfoBean>> emitter) throws Exception {
                List<UserInfoBean> list= ContactDbManager.getInstance().listUsersByContactTime(page,ContactsLatelyActivity.PAGESIZE);
                // A null result emits nothing, so the view is left unchanged and its refresh
                // indicators are not stopped.
                if (list!=null)emitter.onNext(list);
            }
        },BackpressureStrategy.BUFFER);

        // Each load's subscription goes into the composite so unSubscribe can cancel every
        // outstanding query at once.
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserInfoBean>>() {
            @Override
            public void accept(List<UserInfoBean> list) throws Exception {
                view.showContacts(page,list);
            }
        }));
    }

    @Override
    public void onChanged(String path) {
        // Only changes to the user-info table trigger a reload, and that reload starts again from
        // page 0.
        if (path.equals("content://com.lorveno.project.db/USERINFO/")){
            loadPage(0);
        }
    }

    @Override
    public void subscribe() {
        ContactDbManager.addListener(this);
        loadPage(0);
    }

    @Override
    public void unSubscribe() {
        ContactDbManager.removeListener(this);
        disposables.clear();
    }
}
