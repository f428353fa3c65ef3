/*
 * Loads the labels for a selected day, reading the local database first and falling back to the
 * server. updateDate runs the database query on an io thread and delivers the result on the main
 * thread. An empty result with no type filter (CellConfig.ids "0") triggers loadCalendarData. That
 * method converts the server records, syncs them into the database and calls updateDate again to
 * show them. Every subscription goes into one CompositeDisposable, which unSubscribe clears.
 */
package com.lorveno.project.ui.calendars.calendarmain;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.analysis.CalendarData;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CalendarMainPresenter implements CalendarMainContract.CalendarPresenterContract {

    private CalendarMainContract.CalendarViewContract view;
    private CompositeDisposable disposables;
    private Context context;
    /**
     * Last date requested, used to skip repeated selections of the same day.
     */
    private DateData selectedDate;

    public CalendarMainPresenter(Context context, CalendarMainContract.CalendarViewContract view) {
        this.view = view;
        this.context = context;
        // Attaches itself to the view, so constructing the presenter is all the wiring needed.
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    private void loadCalendarData(final DateData date) {
        // Each outcome below dismisses this progress, either directly or through updateDate's
        // consumer.
        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver<List<CalendarData>> observer = new BaseObserver<List<CalendarData>>() {
            @Override
            public void onHandleError(int code, String msg) {
                view.dismiss();
                view.showEmpty();
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<CalendarData>> entity) {
                // A null payload is handled like an error: progress is dismissed and an empty list
                // is shown.
                if (entity.getData() == null) {
                    view.dismiss();
                    view.showEmpty();
                    return;
                }
                final List<CalendarLabelBean> beans = new ArrayList<>();
                // fromIterable with no scheduler runs synchronously, so beans is complete before
                // the size check below.
                Flowable.fromIterable(entity.getData()).subscribe(new Consumer<CalendarData>() {
                    @Override
                    public void accept(CalendarData data) throws Exception {

                        CalendarLabelBean bean = new CalendarLabelBean();
                        bean.setId(data.getCcid());
                        bean.setAlertTime(StringUtil.toLong(data.getAlert_time()));
                        bean.setBegin_time(StringUtil.toLong(data.getBegin_time()));
                        bean.setStop_time(StringUtil.toLong(data.getStop_time()));
                        bean.setTitle(data.getTitle());
                        bean.setContent(data.getContent());
                        bean.setTask_tag(StringUtil.toInt(data.getTask_tag()));
                        bean.setUserType(StringUtil.toInt(data.getUsertype()));
                        bean.setCshare(data.getDepartmentid());
                        bean.setPshare(data.getPid());
                        bean.setTarget_customer(data.getClients_id());
                        bean.setRecord(data.getAddress());
                        bean.setOperateId(StringUtil.toInt(data.getDeletemark()));
                        bean.setServiceTime(StringUtil.toLong(data.getCtime()));
                        bean.setFile1(data.getFile1());
                        bean.setDisplayFile(data.getDisplayfile1());
                        // Extra files are joined onto displayFile with "|". file3 is only read
                        // when file2 is present, so display names a, b and c give a|b|c, and an
                        // empty file2 leaves just a.
                        if (!StringUtil.isEmpty(data.getFile2())) {
                            bean.setFile2(data.getFile2());
                            bean.displayFile += ("|" + data.getDisplayfile2());

                            if (!StringUtil.isEmpty(data.getFile3())) {
                                bean.setFile3(data.getFile3());
                                bean.displayFile += ("|" + data.getDisplayfile3());
                            }
                        }
                        bean.setType(data.getType());
                        bean.setComplete(data.getState());
                        bean.setPicture(data.getPicture());
                        // Records with an empty or zero id are dropped.
                        if (!StringUtil.isEmptyOrZero(bean.getId())) {
                            beans.add(bean);
                        }
                    }


                });
                if (beans.size() > 0) {
                    /** 数据同步到数据库中 **/
                    CalendarLabelManager.getInstance().syncLabels(context, beans);

                    /** 数据更新回调 **/
                    updateDate(date, true);
                } else {
                    view.dismiss();
                    view.showEmpty();
                }
            }
        };

        // The date is sent as year-month-day with no zero padding.
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getCalendarData(context, date.year + "-" + date.month + "-" + date.day, observer);
        // Keeping the observer here lets unSubscribe cancel the request.
        disposables.add(observer);
    }


    @Override
    public void selectDate(DateData date) {
        // A plain selection never forces a reload, so tapping the already selected day again does
        // nothing.
        updateDate(date, false);
    }

    @Override
    public void updateDate(final DateData date, final boolean needSyncData) {
        // The first call always proceeds. Later calls return early only when needSyncData is false
        // and year, month and day all match, as when the same day is selected twice.
        if (selectedDate == null) {
            selectedDate = date;
        } else if (!needSyncData && selectedDate.day == date.day && selectedDate.month == date.month && selectedDate.year == date.year) {
            return;
        }
        selectedDate = date;
        try {

            disposables.add(Flowable.create(new FlowableOnSubscribe<List<CalendarLabelBean>>() {
                @Override
                public void subscribe(FlowableEmitter<List<CalendarLabelBean>> e) throws Exception {
                    String selectDate = date.year + "-" + date.month + "-" + date.day;
                    // CellConfig.ids is read when the query runs on the io thread, not when
                    // updateDate is called.
                    List<CalendarLabelBean> labels = CalendarLabelManager.getInstance().queryByDateAndType(selectDate, CellConfig.ids);
                    // A null result is replaced by an empty list, since RxJava does not accept
                    // null in onNext.
                    if (labels == null) {
                        labels = new ArrayList<>();
                    }
                    e.onNext(labels);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CalendarLabelBean>>() {
                @Override
                public void accept(List<CalendarLabelBean> labels) throws Exception {
                    view.dismiss();
                    if (labels != null && labels.size() > 0) {
                        view.showLabels(labels);
                    } else if (CellConfig.ids.equals("0")) {
                        loadCalendarData(date);
                    } else {
                        view.showEmpty();
                    }
                }
            }));
        } catch (Exception e) {
            Logger.error("CalenderMainFragment", e.getMessage());
        }
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear disposes the current work but leaves the container usable for later calls.
        disposables.clear();
    }
}
