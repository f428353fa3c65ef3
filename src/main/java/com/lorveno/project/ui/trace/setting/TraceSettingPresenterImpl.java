/*
 * Loads and saves the trace setting over HTTP for a TraceSettingView. The constructor attaches
 * itself to the view; subscribe fetches the setting and passes it, or a default, to
 * showTraceSetting, and saveSetting sends an edited bean and closes the view on success. Each
 * request's observer is kept in one CompositeDisposable so unSubscribe can cancel everything in
 * flight.
 */
package com.lorveno.project.ui.trace.setting;

import android.content.Context;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.analysis.TraceSettingBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;

import io.reactivex.disposables.CompositeDisposable;

public class TraceSettingPresenterImpl implements TraceSettingContract.TraceSettingPresenter {

    private TraceSettingContract.TraceSettingView view;
    private CompositeDisposable disposables;

    public TraceSettingPresenterImpl(TraceSettingContract.TraceSettingView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        // This is how the view gets its presenter, so a non-null view must be passed in.
        view.setPresenter(this);
    }

    /**
     * 保存跟踪设置
     */
    @Override
    public void saveSetting(Context context, TraceSettingBean setting) {
        com.lorveno.project.logic.http.Response.BaseObserver baseObserver = new com.lorveno.project.logic.http.Response.BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                view.showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity response) {
                view.showMsg("修改成功!");
                view.finish();
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().setTraceSetting(context, setting, baseObserver);
        // Adding the observer lets unSubscribe dispose a pending save.
        disposables.add(baseObserver);
    }


    @Override
    public void unSubscribe() {
        // clear disposes every tracked observer and leaves the container usable for later
        // requests.
        disposables.clear();
    }

    @Override
    public void subscribe() {
        com.lorveno.project.logic.http.Response.BaseObserver baseObserver = new com.lorveno.project.logic.http.Response.BaseObserver<TraceSettingBean>() {
            @Override
            public void onHandleError(int code, String msg) {
                // Only error code 50001 yields a default of 8:00 to 18:00 on week "1,2,3,4,5" with
                // the stored eid; any other error leaves the view without a setting, so its rows
                // do nothing when tapped.
                if (code == 50001) {//给出默认跟踪设置
                    TraceSettingBean bean = new TraceSettingBean();
                    bean.setStarttime("8:00");
                    bean.setEndtime("18:00");
                    bean.setWeek("1,2,3,4,5");
                    bean.setEid(AppSettings.getInstance(CIOApplication.getInstance()).getEid());
                    view.showTraceSetting(bean);
                }
            }

            @Override
            public void onHandleSuccess(BaseEntity<TraceSettingBean> response) {
                view.showTraceSetting(response.getData());
            }
        };
        HttpRetrofitHelper.getInstance(CIOApplication.getInstance()).getHttpRequestHelper().getTraceSetting(CIOApplication.getInstance(), baseObserver);
        disposables.add(baseObserver);
    }

}
