/*
 * Fetches pages of work sheets for the list view and tracks every request in a
 * CompositeDisposable, so the fragment's onDestroy can cancel them all through unSubscribe. Each
 * request echoes its page index back to the view with the result.
 */
package com.lorveno.project.ui.workSheet.list;

import android.content.Context;

import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class WorkSheetListPresenter implements WorkSheetListContract.Presenter {
    private WorkSheetListContract.View2 view;
    private Context context;
    private CompositeDisposable disposables;

    public WorkSheetListPresenter(Context context, WorkSheetListContract.View2 view) {
        this.view = view;
        this.context = context;
        // The view is bound before disposables exists, so setPresenter must not start a load.
        this.view.setPresenter(this);
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void loadWorkSheets(int pageIndex, String type) {
        BaseObserver observer = new BaseObserver<List<WorkSheetList>>() {
            @Override
            public void onHandleError(int code, String message) {
                // Failures are only logged; showWorkSheets is not called for them.
                Logger.error("Tag", message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<WorkSheetList>> entity) {
                // A null page reaches the view as an empty list, so the view learns the page was
                // empty.
                List<WorkSheetList> data = entity.getData() != null ? entity.getData() : new ArrayList<>();
                view.showWorkSheets(pageIndex, data);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getWorkSheetList(context, type, pageIndex, observer);
        // Tracking the observer lets unSubscribe dispose it, so a late reply is not delivered to a
        // destroyed fragment.
        disposables.add(observer);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        disposables.dispose();
    }
}
