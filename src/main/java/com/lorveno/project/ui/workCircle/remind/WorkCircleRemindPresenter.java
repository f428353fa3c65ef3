/*
 * Fetches the remind list over HTTP and passes a non-empty result to the view; errors and empty
 * results leave the view untouched. The constructor registers the presenter with its view, and
 * each request's observer is added to a shared disposable manager.
 */
package com.lorveno.project.ui.workCircle.remind;

import android.content.Context;

import com.lorveno.project.logic.bean.analysis.WorkCircleRemind;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.support.DisposableManager;

import java.util.List;

public class WorkCircleRemindPresenter  implements WorkCircleRemindContract.WorkCircleRemindPresenterContract{

    public static final int PAGESIZE = 20;
    private WorkCircleRemindContract.WorkCircleRemindView view;

    public WorkCircleRemindPresenter(WorkCircleRemindContract.WorkCircleRemindView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getWorkCircleList(Context context) {
        BaseObserver<List<WorkCircleRemind>> observable = new BaseObserver<List<WorkCircleRemind>>() {
            @Override
            public void onHandleError(int code, String msg) {
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<WorkCircleRemind>> data) {
                // A null or empty data list is not shown, so the list already on screen stays as
                // it is.
                if (data.getData() != null && data.getData().size() > 0)
                    view.showList(data.getData());
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getWorkCircleList(context, observable);
        // The observer is tracked by the shared DisposableManager rather than by this presenter.
        DisposableManager.getInstance().add(observable);
    }
}
