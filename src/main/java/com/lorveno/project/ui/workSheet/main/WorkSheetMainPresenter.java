/*
 * Loads data for the work-sheet home screen. subscribe requests the WorkSheetPower data and stores
 * it in AppSettings, and loadCounts requests the per-category counts and passes them to the view.
 * Every request's observer joins one CompositeDisposable, so unSubscribe cancels all pending
 * replies. After that, RxJava disposes any observer added to it straight away, so later loads
 * deliver nothing.
 */
package com.lorveno.project.ui.workSheet.main;

import android.content.Context;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.logic.bean.analysis.WorkSheetSize;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.Logger;

import io.reactivex.disposables.CompositeDisposable;

public class WorkSheetMainPresenter implements WorkSheetMainContract.Presenter {
    private WorkSheetMainContract.View2 view;
    private Context context;
    private CompositeDisposable disposables;

    public WorkSheetMainPresenter(Context context, WorkSheetMainContract.View2 view) {
        this.view = view;
        this.context = context;
        // The view is bound before disposables is created, so setPresenter must only store the
        // presenter, as WorkSheetMainFragment's does.
        this.view.setPresenter(this);
        this.disposables = new CompositeDisposable();
    }

    private void loadPowerInfo()
    {
        BaseObserver observer = new BaseObserver<WorkSheetPower>() {
            @Override
            public void onHandleError(int code, String message) {
                Logger.error("Tag", message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<WorkSheetPower> entity) {
                // The result is stored in AppSettings rather than shown; the view is never called
                // here.
                AppSettings.getInstance(context).setWorkSheetPower(entity.getData());
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getWorkSheetPower(context, observer);
        disposables.add(observer);
    }

    @Override
    public void loadCounts() {
        BaseObserver observer = new BaseObserver<WorkSheetSize>() {
            @Override
            public void onHandleError(int code, String message) {
                Logger.error("Tag", message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<WorkSheetSize> entity) {
                // Null data is passed through, and showCounts ignores it.
                view.showCounts(entity.getData());
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getWorkSheetListCount(context, observer);
        disposables.add(observer);
    }

    @Override
    public void subscribe() {
        loadPowerInfo();
    }

    @Override
    public void unSubscribe() {
        disposables.dispose();
    }
}
