package com.lorveno.project.ui.contacts.share;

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
 * 共享给我的客户：本地库中不属于自己的客户，按时间分页
 */
public class ContactsSharePresenterImpl implements ContactsShareContract.ContactsSharePresenter, ChangeObserver {
    /**
     * The view pages by 30 rows (load-more while the count is a multiple of 30).
     */
    private static final int PAGE_ROWS = 30;
    private ContactsShareContract.ContactsShareView view;
    private CompositeDisposable disposables;

    public ContactsSharePresenterImpl(ContactsShareContract.ContactsShareView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadContacts(final int page) {
        Flowable<List<UserInfoBean>> observable = Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UserInfoBean>> emitter) throws Exception {
                List<UserInfoBean> list = ContactDbManager.getInstance().listUsersPageExcludingSelf(page, PAGE_ROWS);
                if (list != null) emitter.onNext(list);
            }
        }, BackpressureStrategy.BUFFER);

        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<UserInfoBean>>() {
            @Override
            public void accept(List<UserInfoBean> list) throws Exception {
                view.showContacts(page, list);
            }
        }));
    }

    @Override
    public void onChanged(String path) {
        if (path.equals("content://com.lorveno.project.db/USERINFO/")) {
            loadContacts(0);
        }
    }

    @Override
    public void subscribe() {
        ContactDbManager.addListener(this);
        loadContacts(0);
    }

    @Override
    public void unSubscribe() {
        ContactDbManager.removeListener(this);
        disposables.clear();
    }
}
