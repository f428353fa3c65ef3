/*
 * Sends the follow request for a work sheet on behalf of the details view. It shows a progress
 * dialog, calls the HTTP helper, then dismisses the dialog and either shows a failure message or
 * asks the view to toggleFollow. Each request joins a composite disposable that unSubscribe
 * disposes.
 */
package com.lorveno.project.ui.workSheet.details;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;

public class WorkSheetDetailsPresenterImpl implements WorkSheetDetailsContract.WorkSheetDetailsPresenter{

    private WorkSheetDetailsContract.WorkSheetDetailsView view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public WorkSheetDetailsPresenterImpl(Context context, WorkSheetDetailsContract.WorkSheetDetailsView view){
        this.view = view;
        this.context = context;
        // Registers itself with the view during construction, so the view has its presenter as
        // soon as this object exists.
        this.view.setPresenter(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // After dispose, RxJava's CompositeDisposable also disposes any observer added later, so
        // this instance cannot be reused for new requests.
        disposables.dispose();
    }

    @Override
    public void setWorkSheetState2(String id) {
        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                view.dismiss();
                view.showMsg("失败,请重试");
            }

            @Override
            public void onHandleSuccess(BaseEntity t) {
                view.dismiss();
                view.toggleFollow();
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().setWorkSheetState(context, id, 1, observer);
        // Added once the request has started, so disposing the set cancels it if the view goes
        // away first.
        disposables.add(observer);
    }
}
