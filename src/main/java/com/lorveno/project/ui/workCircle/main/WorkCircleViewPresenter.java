/*
 * Loads pages of items from a local database on an IO thread and hands each page to the view on
 * the Android main thread. A load of page 0 clears the display first and then replaces the view's
 * list, while later pages are appended. The keyword of the latest load is kept, so a
 * pull-to-refresh reloads page 0 with the same filter. Each load's subscription goes into one
 * composite, which unSubscribe clears.
 */
package com.lorveno.project.ui.workCircle.main;

import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class WorkCircleViewPresenter implements ChangeObserver, WorkCircleViewContract.WorkCirclePresenter{

    /**
     * Number of items requested from the database per page.
     */
    public static final int PAGESIZE = 5;
    private WorkCircleViewContract.WorkCircleView view;
    /**
     * Filter that onRefresh uses until onLoadMore records another keyword.
     */
    private String filter = "全部";
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WorkCircleViewPresenter(WorkCircleViewContract.WorkCircleView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onChanged(String uri) {
        // Only a change notice for this one content URI calls subscribe; any other URI is ignored.
        if (uri.equals("content://com.lorveno.project.db/DIALSPEED/"))
            subscribe();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        disposables.clear();
    }

    @Override
    public void onLoadMore(final int page, final String keyword) {
        this.filter = keyword;
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Object>> emitter) throws Exception {
                // Page 0 calls clearDisplay before querying, so a refresh starts from a cleared
                // state.
                if (page == 0)
                    OtherDbManager.getInstance().clearDisplay(0, "");
                List<Object> list = OtherDbManager.getInstance().listItemsByCategory(page, PAGESIZE, keyword, "");
                // A null result emits nothing, so the view keeps what it already shows.
                if (list != null) {
                    emitter.onNext(list);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showOrAppend((List<Object>) o);
                    }

                    public void showOrAppend(List<Object> list) throws Exception {
                        // page is captured from onLoadMore, so page 0 replaces the list and any
                        // later page is added to it.
                        if (page == 0)
                            view.showList(list);
                        else
                            view.appendList(list);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // A refresh is a page-0 load with the last filter; after onLoadMore(3, "x"), it reloads
        // page 0 with "x".
        onLoadMore(0, filter);
    }
}
