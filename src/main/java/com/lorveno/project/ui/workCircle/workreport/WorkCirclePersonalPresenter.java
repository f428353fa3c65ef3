/*
 * Loads one page of stored items for a keyword on the io thread and hands it to the view on the
 * main thread. Page 0 first calls the manager's clearDisplay and then replaces the whole list; any
 * later page is appended. The keyword from the last onLoadMore call is kept so that onRefresh can
 * reload page 0 with it. The subscription for each load joins one CompositeDisposable, and
 * unSubscribe clears it.
 */
package com.lorveno.project.ui.workCircle.workreport;

import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WorkCirclePersonalPresenter implements ChangeObserver,WorkCirclePersonalContract.WorkCirclePersonalPresenterContract  {

    private WorkCirclePersonalContract.WorkCirclePersonalView view;
    public static final int PAGESIZE = 20;

    /**
     * Holds the keyword of the last onLoadMore call. It is null until the first load, and in that
     * case onRefresh passes null on.
     */
    private String keyword;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public WorkCirclePersonalPresenter(WorkCirclePersonalContract.WorkCirclePersonalView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear disposes the running loads but leaves the container usable, so new loads can start
        // after unSubscribe.
        disposables.clear();
    }

    @Override
    public void onLoadMore(final int page, final String keyword) {
        this.keyword = keyword;
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<Object>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<Object>> emitter) throws Exception {
                        // For the first page, clearDisplay(0, "") runs on the same io thread
                        // before the query.
                        if (page == 0) {
                            OtherDbManager.getInstance().clearDisplay(0,"");
                        }
                        List<Object> dialSpeedUserBeans = OtherDbManager.getInstance().listItemsByCategory(page, WorkCirclePersonalPresenter.PAGESIZE, "全部", keyword);
                        // A null result emits nothing, so the view keeps the items it already
                        // shows.
                        if (dialSpeedUserBeans != null) {
                            emitter.onNext(dialSpeedUserBeans);
                        }
                    }
                },
                BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> list) throws Exception {
                        // page is captured from the call, so the choice between replace and append
                        // follows the request that produced this list.
                        if (page == 0) {
                            view.setData2(list);
                        }else {
                            view.appendData(list);
                        }
                    }
                }));
    }

    @Override
    public void onChanged(String uri) {
        // Only a change notice for this exact URI string reaches subscribe; any other URI is
        // ignored.
        if (uri.equals("content://com.lorveno.project.db/DIALSPEED/")) {
            subscribe();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 0 with the keyword of the last load, which clears the display store and
        // replaces the list.
        onLoadMore(0, keyword);
    }
}
