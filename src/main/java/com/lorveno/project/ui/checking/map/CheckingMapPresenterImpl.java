/*
 * Sends the address list and submit requests through HttpRetrofitHelper and routes each result to
 * the view, dismissing the wait dialog first. Every request's observer is added to one
 * CompositeDisposable, which unSubscribe clears when the fragment is destroyed. The constructor
 * registers the presenter with its view through setPresenter, so creating it is enough to connect
 * the pair.
 */
package com.lorveno.project.ui.checking.map;

import android.content.Context;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.widgets.basic.DrawableCenterTextView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class CheckingMapPresenterImpl implements CheckingMapContract.CheckingMapPresenter {
    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear disposes the pending observers but leaves the container usable for later requests,
        // unlike dispose.
        subscriptions.clear();
    }

    private CheckingMapContract.CheckingMapView view;
    private CompositeDisposable subscriptions;

    public CheckingMapPresenterImpl(CheckingMapContract.CheckingMapView view){
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void loadAddresses(Context context) {
        BaseObserver cioObserver = new BaseObserver<List<SubmitAddressBean>>() {
            @Override
            public void onHandleError(int status, String msg) {
                view.dismiss();
                // Status 30020 is handled as an empty list, so the view shows its empty view;
                // every other error is shown as a message.
                if(30020 == status){
                    view.showAddresses(null);
                }else {
                    view.showMsg(msg);
                }
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitAddressBean>> response) {
                view.dismiss();
                // With no data the dialog is closed but the current list is left unchanged.
                if (response.getData() == null) {
                    return;
                }
                view.showAddresses(response.getData());
            }
        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getChekingAddress(context, cioObserver);
        // Adding the observer lets unSubscribe cancel its callbacks if the view goes away first.
        subscriptions.add(cioObserver);

    }

    @Override
    public void submitAddress(Context context, SubmitAddressBean item) {
        // The request takes a list, so the single changed bean is wrapped in a one-element list.
        List<SubmitAddressBean> submitAddressBeans = new ArrayList<>();
        submitAddressBeans.add(item);

        BaseObserver cioObserver = new BaseObserver() {
            @Override
            public void onHandleError(int status, String msg) {
                view.dismiss();
                view.showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity response) {
                view.dismiss();
                view.onSubmitResult(response);
            }
        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().
                setCheckingAddress(context, submitAddressBeans, cioObserver);
        subscriptions.add(cioObserver);
    }

    @Override
    public void showEmptyView(ListView listView, DrawableCenterTextView emptyTv){
        // The widget returned by setIconAndText becomes the list's empty view, with the location
        // icon and the "no attendance address" text.
        listView.setEmptyView(emptyTv.setIconAndText(R.mipmap.empty_location, "没有考勤地址"));
    }
}
